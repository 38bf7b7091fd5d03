package unnamed;

public interface Display extends ContentProvider {

	void setEnabled(boolean enabled);

	DisplayParent getParent();

	Context3 wrapContext(Context3 context);

	boolean isFullscreen();

	int getWidth();

	int getHeight();

	boolean isVisible();

	/**
	 * Callers must handle ThreadException.
	 */
	void swapBuffers() throws ThreadException;

	Measure getMeasure();

	Measure getCriteria();

	/**
	 * Redeclared from ContentProvider, so its return type must stay compatible with the inherited
	 * declaration.
	 */
	@Override
	Controller getController();

	long getFrameTime();

	ContextOptions getOptions();

	@Override
	String toString();

}
