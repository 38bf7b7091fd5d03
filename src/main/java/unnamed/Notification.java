package unnamed;

import javax.swing.SwingUtilities;

import lombok.Data;

/**A structure for storing information about each notification.*/
@Data
public class Notification {
	private final String title, topDescription, bottomDescription;
	private final int item;

	/**
	 * Shows the notification as a desktop popup on the screen under the mouse; its cross closes it.
	 */
	public void show() {
		PopupPlacement placement = new PopupPlacement(title, topDescription + "<br>" + bottomDescription, false, Short.MIN_VALUE, null);
		SwingUtilities.invokeLater(() -> new PopupWindow(placement, null, new ColorTheme("Dialog BOLD 16", "Dialog PLAIN 12", true)).setVisible(true));
	}
}
