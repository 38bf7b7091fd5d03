/*
 * Logs a player in through OverlayTest's server helpers and sends the voice command. It then
 * drives the voice window's Swing controls: typing a name and pressing Invite must send an invite
 * command, the member list must fill, and the speaker line must take loud samples. The player is
 * logged out in finally, even when a wait fails.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Arrays;
import java.util.function.Predicate;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class VoiceClientTest
{
	/**
	 * Depth-first search that tests each child before its descendants. It returns the first
	 * component of the type that the predicate accepts, or null when none matches.
	 */
	static <T> T find(Container in, Class<T> type, Predicate<T> which)
	{
		for (Component c : in.getComponents())
		{
			if (type.isInstance(c) && which.test(type.cast(c)))
			{
				return type.cast(c);
			}
			T found = c instanceof Container ? find((Container) c, type, which) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	@Test
	void theLaunchMessageOpensTheWindowWhoseInviteJoinsAMemberWhoseVoicePlays() throws Exception
	{
		OverlayTest.startServer();
		ClientRuntime client = OverlayTest.login("vic");
		try
		{
			assertTrue(OverlayTest.server.command("voice"));
			// Once the voice server says "ready", the window asks the game server for the members.
			OverlayTest.cycleUntil(client, () -> OverlayTest.server.received.contains("packet 103 (8 bytes): command \"members\""));
			// The window is the first visible frame whose title ends in Voice; get() throws if
			// none is open.
			Frame frame = Arrays.stream(Frame.getFrames()).filter(f -> f.getTitle().endsWith("Voice") && f.isVisible()).findFirst().get();

			// Swing components are changed on the event thread, and invokeAndWait returns only
			// after the click has been handled.
			SwingUtilities.invokeAndWait(() ->
			{
				find(frame, JTextField.class, field -> true).setText("bob");
				find(frame, JButton.class, button -> button.getText().equals("Invite")).doClick();
			});
			OverlayTest.cycleUntil(client, () -> OverlayTest.server.received.contains("packet 103 (11 bytes): command \"invite bob\""));
			JList<?> members = find(frame, JList.class, list -> true);
			// The list must reach two entries, and the one at index 0 must be bob.
			OverlayTest.cycleUntil(client, () -> members.getModel().getSize() == 2);
			assertEquals("bob", members.getModel().getElementAt(0));
			// bob, played by the voice server, is heard through the speaker line.
			OverlayTest.cycleUntil(client, () -> AudioDevices.standInSpeaker != null && AudioDevices.standInSpeaker.loudSamples > 0);
		}
		finally
		{
			client.logout("Logged out.");
		}
	}
}
