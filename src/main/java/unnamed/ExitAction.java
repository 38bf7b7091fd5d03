package unnamed;

/**
 * Defines the primary exit action to apply when closing the main shell.
 */
public enum ExitAction {
	/**
	 * Executes System.exit(0).
	 */
	SYSTEM_EXIT_0, 
	
	/**
	 * Closes all open windows.
	 */
	CLOSE_ALL_WINDOWS;
}
