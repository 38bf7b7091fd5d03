package unnamed;

import com.jogamp.nativewindow.NativeWindowException;

/**
 * An offscreen drawable whose surface size can be set.
 */
public interface OffscreenHandler
{
	/**
	 * May throw NativeWindowException or ThreadException instead of resizing.
	 */
	void apply(int width, int height) throws NativeWindowException, ThreadException;
}
