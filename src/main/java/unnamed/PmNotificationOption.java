/*
 * Enables private-message notifications only for option index 0; every other index disables them.
 */
package unnamed;

import com.client.features.settings.Preferences;

public class PmNotificationOption implements SelectionListener {
	@Override
	public void select(int index, Widget widget) {
		Preferences.getPreferences().pmNotifications = index == 0;
	}
}
