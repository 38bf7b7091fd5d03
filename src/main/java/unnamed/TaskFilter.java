package unnamed;

/**
 * Which tasks the achievements list shows.
 */
public enum TaskFilter
{
	/**
	 * ALL shows every task, whatever its state.
	 */
	ALL,
	COMPLETED,
	INCOMPLETE
}
