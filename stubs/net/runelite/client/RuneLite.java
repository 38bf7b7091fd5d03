// Stand-in for the host program's launcher (the host is not rebuilt): it creates the client, shows
// its canvas in a window with the host's side panel (ScenePanel) and starts the client's loop.
package net.runelite.client;

import java.io.File;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.runelite.http.api.PomVersionFetcher;
import unnamed.ClientRuntime;
import unnamed.TouchScreen;

public class RuneLite
{
	/**
	 * The real RuneLite keeps its cache in .runelite/cache under the home folder. This stub uses
	 * .client/cache instead.
	 */
	public static final File CACHE_DIR = new File(System.getProperty("user.home"), ".client/cache");
	public static JFrame frame;

	public static void main(String[] args) throws Exception
	{
		ClientRuntime client = new ClientRuntime();
		client.resized = Boolean.getBoolean("client.resized");
		if (Boolean.getBoolean("client.touch"))
		{
			TouchScreen.attach(client);
		}
		String stretched = System.getProperty("client.stretched");
		if (stretched != null)
		{
			String[] size = stretched.split("x");
			client.stretchedDimensions.setSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
			client.stretchedEnabled = true;
			client.canvas.setSize(0, 0);
		}
		SwingUtilities.invokeAndWait(() ->
		{
			frame = new JFrame("Client " + PomVersionFetcher.init());
			frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
			frame.add(client.canvas);
			frame.add(new ScenePanel(client), java.awt.BorderLayout.EAST);
			frame.pack();
			frame.setVisible(true);
		});
		client.start();
	}
}
