package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The client's keyboard: typed characters and control keys (8 backspace, 9 tab, 10 enter) are
 * queued from the input threads and taken by the client loop with {@link #nextKey()}, the codes of
 * pressed keys with {@link #nextKeyCode()}.
 */
public final class KeyboardHandler implements KeyListener
{
	public static final KeyboardHandler instance = new KeyboardHandler();
	/**
	 * Concurrent queues, because input threads add while the client loop polls.
	 */
	private static final ConcurrentLinkedQueue<Integer> keys = new ConcurrentLinkedQueue<>();
	private static final ConcurrentLinkedQueue<Integer> keyCodes = new ConcurrentLinkedQueue<>();

	public static void onText(String text)
	{
		// Each UTF-16 char is queued as its code, so a surrogate pair gives two entries.
		text.chars().forEach(keys::add);
	}

	public static void onKey(int keyCode, boolean down)
	{
		// Control codes below 32 go to the character queue on key-down only. Every key-down goes
		// to the code queue, and releases are dropped.
		if (down && keyCode < 32)
		{
			keys.add(keyCode);
		}
		if (down)
		{
			keyCodes.add(keyCode);
		}
	}

	public static void reset()
	{
		keys.clear();
		keyCodes.clear();
	}

	/**
	 * The next queued key, or -1 when none is left.
	 */
	public static int nextKey()
	{
		Integer key = keys.poll();
		return key == null ? -1 : key;
	}

	/**
	 * The key code of the next key pressed (function keys, ESC, ...), or -1 when none is left.
	 */
	public static int nextKeyCode()
	{
		Integer code = keyCodes.poll();
		return code == null ? -1 : code;
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();
		// Undefined chars and DEL (127) are skipped. A carriage return is queued as 10, so enter
		// arrives as 10.
		if (c != KeyEvent.CHAR_UNDEFINED && c != 127)
		{
			keys.add(c == '\r' ? 10 : (int) c);
		}
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		keyCodes.add(e.getKeyCode());
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}
}
