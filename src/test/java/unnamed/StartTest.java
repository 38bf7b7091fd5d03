/*
 * Starts the whole application through Application.main. Within 10 seconds it checks that the
 * cache directory exists and that five frames are drawn. It then checks that the window shows with
 * its title and that a pixel drawn into the canvas reaches the screen, read with Robot.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import javax.swing.SwingUtilities;

import net.runelite.client.RuneLite;
import org.junit.jupiter.api.Test;

class StartTest
{
	@Test
	void startOpensTheWindowAndDrawsFrames() throws Exception
	{
		Application.main(new String[0]);
		assertTrue(RuneLite.CACHE_DIR.isDirectory());

		ClientRuntime client = ClientRuntime.client;
		long end = System.currentTimeMillis() + 10_000;
		while (client.framesDrawn < 5 && System.currentTimeMillis() < end)
		{
			Thread.sleep(50);
		}
		assertTrue(client.framesDrawn >= 5);
		assertTrue(RuneLite.frame.isShowing());
		assertEquals("Client 1.0.0", RuneLite.frame.getTitle());

		// The loading bar's outline, drawn with Canvas2 into the raster, reaches the screen.
		Point[] at = new Point[1];
		// The canvas's screen position is read on the event thread; the one-element array carries
		// it out of the lambda.
		SwingUtilities.invokeAndWait(() -> at[0] = client.canvas.getLocationOnScreen());
		Thread.sleep(200);
		// Samples 18 pixels above the canvas centre, on the loading bar's outline. Only the low 24
		// bits are compared because getRGB puts alpha in the top byte.
		int rgb = new Robot().getPixelColor(at[0].x + ClientRuntime.WIDTH / 2, at[0].y + ClientRuntime.HEIGHT / 2 - 18).getRGB();
		assertEquals(0x8C1111, rgb & 0xFFFFFF);
		client.stop();
	}
}
