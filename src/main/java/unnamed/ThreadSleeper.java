package unnamed;

public class ThreadSleeper {

	public static void sleep(long d) {
		// Zero or negative delays return at once without sleeping.
		if (d <= 0L) {
			return;
		}

		// A delay that is a multiple of 10 sleeps in two parts, d - 1 then 1 ms.
		if (0L == (d % 10L)) {
			try {
				Thread.sleep(d - 1L);
				Thread.sleep(1L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

		} else {
			try {
				Thread.sleep(d);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

}
