/*
 * Declares a JOGL-backed output surface: its profile, two capability sets and drawable factory,
 * plus size, visibility, fullscreen state, frame time, context wrapping and buffer swapping.
 */
package unnamed;

import com.jogamp.opengl.GLCapabilitiesImmutable;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLProfile;

public interface Display extends ContentProvider {

	void setEnabled(boolean enabled);

	GLProfile getParent();

	Context3 wrapContext(Context3 context);

	boolean isFullscreen();

	int getWidth();

	int getHeight();

	boolean isVisible();

	/**
	 * Callers must catch or propagate the declared ThreadException.
	 */
	void swapBuffers() throws ThreadException;

	GLCapabilitiesImmutable getMeasure();

	GLCapabilitiesImmutable getCriteria();

	@Override
	Controller getController();

	long getFrameTime();

	GLDrawableFactory getOptions();

	@Override
	String toString();

}
