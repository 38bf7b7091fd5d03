/*
 * Shows two popups on the Swing thread and checks that the second stacks above the first, a
 * release away from the cross leaves the first open, a release on the cross closes it and runs its
 * close callback, and the upper popup then slides down into the lower one's place.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PopupWindowTest
{
	@Test
	void popupsStackAndTheOneAboveSlidesDownWhenTheLowerIsClosed() throws Exception
	{
		ColorTheme theme = new ColorTheme("Dialog BOLD 16", "Dialog PLAIN 12", true);
		CountDownLatch closed = new CountDownLatch(1);
		PopupWindow[] popups = new PopupWindow[2];
		SwingUtilities.invokeAndWait(() -> {
			popups[0] = new PopupWindow(new PopupPlacement("First", "one", false, 0, closed::countDown), null, theme);
			popups[0].setVisible(true);
			popups[1] = new PopupWindow(new PopupPlacement("Second", "two", false, 0, null), null, theme);
			popups[1].setVisible(true);
		});
		Point lower = popups[0].getLocation();
		assertEquals(lower.x, popups[1].getX());
		// The upper popup sits one banner height plus 5 px above the lower, at the same x.
		assertEquals(lower.y - CloseBanner.bannerHeight - 5, popups[1].getY());

		// A release away from the cross does nothing; one over the cross closes the popup.
		SwingUtilities.invokeAndWait(() -> popups[0].release(100, 50));
		assertTrue(popups[0].isVisible());
		SwingUtilities.invokeAndWait(() -> popups[0].release(290, 10));
		assertTrue(closed.await(5, TimeUnit.SECONDS));

		// Polls for up to 5 seconds because the slide is animated.
		long end = System.currentTimeMillis() + 5_000;
		while (!popups[1].getLocation().equals(lower) && System.currentTimeMillis() < end)
		{
			Thread.sleep(50);
		}
		assertEquals(lower, popups[1].getLocation());
		SwingUtilities.invokeAndWait(popups[1]::close);
	}
}
