package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The touch and mobile input a touch front end posts; {@link MobileInputPump#drain()} hands it to
 * the client's pointer and keyboard handlers each cycle.
 */
public final class MobileInput
{
	public enum PointerAction
	{
		POINTER_DOWN, POINTER_MOVE, POINTER_UP, POINTER_CANCEL
	}

	public enum Type
	{
		/**
		 * Type repeats the pointer actions and adds the other events, so one queue carries
		 * everything.
		 */
		POINTER_DOWN, POINTER_MOVE, POINTER_UP, POINTER_CANCEL, ZOOM, TEXT, KEY_DOWN, KEY_UP, RESET
	}

	public static final class MobileInputEvent
	{
		public final Type type;
		public final int x;
		public final int y;
		public final int button;
		public final float scale;
		public final String text;
		public final int keyCode;

		/**
		 * Fields that do not apply to the type hold whatever the poster passed in.
		 */
		public MobileInputEvent(Type type, int x, int y, int button, float scale, String text, int keyCode)
		{
			this.type = type;
			this.x = x;
			this.y = y;
			this.button = button;
			this.scale = scale;
			this.text = text;
			this.keyCode = keyCode;
		}
	}

	/**
	 * A concurrent queue, because the front end adds events while the client loop drains them.
	 */
	private static final Queue<MobileInputEvent> events = new ConcurrentLinkedQueue<>();

	public static Queue<MobileInputEvent> events()
	{
		return events;
	}
}
