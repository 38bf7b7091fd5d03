package unnamed;

import java.text.DateFormat;
import java.util.Date;

public class DeveloperConsole {
	/** Number of rows to store */
	private static final int LOG_HISTORY = 500;

	/**
	 * Filled in by renderLog on each visible frame: the count of non-null lines drawn, plus values
	 * derived from the highest filled index.
	 */
	public int visibleLineCount;
	public int scrollOffset;
	public boolean scrollable;
	public int lastLineIndex;

	/**
	 * Starts at 1; renderLog treats 1 as an empty console and adds the help line once, after which
	 * the count is at least 2. "cls" never resets it, so the help line is not re-added.
	 */
	public int lineCount = 1;
	public String inputLine = "";
	public final String[] lines = new String[LOG_HISTORY];
	public boolean visible = false;

	public final String helpText = "This is the developer console. " +
	                "To close, press the ` key on your keyboard.";

	public static ClientRuntime clientRuntime() {
		return ClientRuntime.runtime;
	}

	public static String currentTime() {
		return DateFormat.getTimeInstance().format(new Date());
	}

	public String timeStamp() {
		// Drops AM and PM markers from the locale time format; a space before them is kept.
		String time = currentTime().replaceAll("AM", "");
		return time.replaceAll("PM", "");
	}

	public void reset() {
	}

	public void toggleOnBackquote(int keyCode) {
		if(keyCode == 96) visible = !visible;
	}

	public void addLine(String line, int prefix) {
		clientRuntime();
		if(ClientRuntime.pending == -1) { clientRuntime(); ClientRuntime.dirty = true; }
		// Shifts every entry down one slot, so the oldest entry at index 499 is discarded and the
		// newest is always at index 0.
		for(int i = LOG_HISTORY - 1; i > 0; i--) lines[i] = lines[i - 1];
		lineCount++;
		lines[0] = timeStamp() + ": " + (prefix == 0 ? "--> " : "") + line;
	}

	public void onKeyTyped(int keyCode) {
		if(keyCode == 8 && inputLine.length() > 0 && inputLine.length() <= 40) {
			inputLine = inputLine.substring(0, inputLine.length() - 1);
		}
		// Accepts codes 32 to 122 and caps the input at 40 characters.
		if(keyCode >= 32 && keyCode <= 122 && inputLine.length() < 40) {
			inputLine += (char) keyCode;
		}
		if((keyCode == 13 || keyCode == 10) && inputLine.length() > 0 && inputLine.length() <= 40) {
			executeCommand(inputLine);
			inputLine = "";
			clientRuntime();
			ClientRuntime.dirty = true;
		}
	}

	public void executeCommand(String s) {
		// Clears the log locally; the command is still sent below.
		if(s.equalsIgnoreCase("cls")) for(int i = 0; i < LOG_HISTORY; i++) lines[i] = null;
		reset();
		clientRuntime();
		ClientRuntime.output.beginPacket(103);
		clientRuntime();
		// The length field is one more than the string length.
		ClientRuntime.output.writeLength(s.length() + 1);
		clientRuntime();
		ClientRuntime.output.writeString(s);
	}

	public void render() {
		if(visible) {
			Canvas2.fillRectWithAlpha(4, 4, 512, 334, 0x513092, 80);
			Canvas2.fillRectAt(1, 315, 4, 0xFFFFFF, 512);
			Font font = clientRuntime().font;
			clientRuntime();
			// Shows the cursor for ticks 0 to 9 of every 20-tick cycle.
			font.drawString("--> " + inputLine + ((ClientRuntime.cursorTick % 20 < 10) ? "|" : ""), 11, 330, 0xFFFFFF, 0);
			clientRuntime().gui.drawTitle("Salaria", 4, 12, 0xFFFFFF, 0, 256);
		}
		renderLog();
	}

	public void renderLog() {
		int row = -3;
		int i = 0;
		if(visible) {
			// Returns before drawing, so the help line first appears on the next frame.
			if(lineCount == 1) { addLine(helpText, 1); return; }
			visibleLineCount = 0;
			scrollOffset = clientRuntime().consoleScroll;
			Canvas2.setClipAndCenter(315, 0, 510, 21);
			for(int j = 0; j < LOG_HISTORY; j++) {
				// Row starts at -3, so index 0 (newest) lands at y = 305 + scrollOffset, and each
				// older line sits 16 pixels higher.
				int y = 257 - row * 16 + scrollOffset;
				if(lines[j] != null) {
					lastLineIndex = j - 1;
					// True once a line at index 17 or higher exists (j - 2 > 14), which means 18
					// or more stored lines.
					scrollable = lastLineIndex - 1 > 14;
					clientRuntime().consoleFont.drawString(lines[j], 9, y, 0xFFFFFF, 0);
					visibleLineCount++;
					row++;
				}
			}
			if(scrollable) clientRuntime().gui.drawScrollbar(494, 22, 0, 270, visibleLineCount, 18, 17, 0);
			Canvas2.setClipAndCenter(334, 0, 512, 0);
		}
	}

}
