/*
 * Passes every write to the wrapped stream and then advances the progress bar by the number of
 * bytes handed over; flush redraws the bar and close shuts the stream before the bar.
 */
package unnamed;

import me.tongfei.progressbar.ProgressBar;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class KeyedOutputStream extends FilterOutputStream {
    private ProgressBar key;

    public KeyedOutputStream(OutputStream out, ProgressBar key) {
	super(out);
	this.key = key;
    }

    public ProgressBar getKey() {
	return key;
    }

    @Override
    public void write(int b) throws IOException {
	out.write(b);
	key.step();
    }

    @Override
    public void write(byte[] b) throws IOException {
	out.write(b, 0, b.length);
	key.stepBy(b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
	// Writes the whole slice in one call; the inherited version would loop through write(int) and
	// step the bar once per byte.
	out.write(b, off, len);
	key.stepBy(len);
    }

    @Override
    public void flush() throws IOException {
	out.flush();
	key.refresh();
    }

    @Override
    public void close() throws IOException {
	out.close();
	key.close();
    }
}
