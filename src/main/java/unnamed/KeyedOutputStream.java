package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class KeyedOutputStream extends FilterOutputStream {
    private ResourceHandle key;

    public KeyedOutputStream(OutputStream out, ResourceHandle key) {
	super(out);
	this.key = key;
    }

    public ResourceHandle getKey() {
	return key;
    }

    @Override
    public void write(int b) throws IOException {
	out.write(b);
	key.key();
    }

    @Override
    public void write(byte[] b) throws IOException {
	// Calls out directly so the handle advances once by the array length, not once per byte
	// through write(int).
	out.write(b, 0, b.length);
	key.key(b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
	out.write(b, off, len);
	key.key(len);
    }

    @Override
    public void flush() throws IOException {
	out.flush();
	key.refresh();
    }

    @Override
    public void close() throws IOException {
	// If out.close throws, the handle stays open.
	out.close();
	key.close();
    }
}
