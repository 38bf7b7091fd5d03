/*
 * Counts characters read or skipped from a wrapped reader on a progress bar, and moves the bar
 * back to the marked position on reset so that re-read input is not counted twice.
 */
package unnamed;

import me.tongfei.progressbar.ProgressBar;
import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class KeyedReader extends FilterReader {
    private ProgressBar key;
    /**
     * Bar position saved by mark() and restored by reset(); it stays zero until mark is called.
     */
    private long mark = 0;

    public KeyedReader(Reader in, ProgressBar key) {
	super(in);
	this.key = key;
    }

    public ProgressBar getKey() {
	return key;
    }

    @Override
    public int read() throws IOException {
	int val = in.read();
	if (val != -1)
	    key.step();
	return val;
    }

    @Override
    public int read(char[] b) throws IOException {
	int val = in.read(b);
	if (val != -1)
	    key.stepBy(val);
	return val;
    }

    @Override
    public int read(char[] b, int off, int len) throws IOException {
	int val = in.read(b, off, len);
	if (val != -1)
	    key.stepBy(val);
	return val;
    }

    @Override
    public long skip(long n) throws IOException {
	long count = in.skip(n);
	// skip may return fewer than n, so the bar moves only by the count actually skipped.
	key.stepBy(count);
	return count;
    }

    @Override
    public void mark(int readAheadLimit) throws IOException {
	in.mark(readAheadLimit);
	mark = key.getCurrent();
    }

    @Override
    public void reset() throws IOException {
	in.reset();
	key.stepTo(mark);
    }

    @Override
    public void close() throws IOException {
	in.close();
	key.close();
    }
}
