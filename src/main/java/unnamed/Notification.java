package unnamed;

import lombok.Data;

/**A structure for storing information about each notification.*/
@Data
public class Notification {
	private final String title, topDescription, bottomDescription;
	private final int item;
}
