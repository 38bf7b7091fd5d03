package unnamed;

public interface ConditionalRunner {

	/**
	 * Shared instance. The private constructor makes this the only NoOpRunner that can exist.
	 */
	public static final ConditionalRunner NO_OP = new NoOpRunner();

	public void runIf(boolean predicate, Runnable task);

	public static class NoOpRunner implements ConditionalRunner {

		private NoOpRunner() { }

		// Ignores the flag and always runs the task
		@Override
		public void runIf(boolean predicate, Runnable task) {
			task.run();
		}

	}

}
