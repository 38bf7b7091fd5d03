/*
 * Draws the parts of a framed panel through Canvas2: a bordered frame with a strip along its
 * bottom, a row of seven title buttons and a vertical scrollbar with arrows and a thumb sized to
 * the content. It also remaps colours to a fixed palette. None of these methods keeps state
 * between calls. The only outside state read is Session.current, in colorOrDefault.
 */
package unnamed;

final class Painter {
	private Painter() {}

	static final int FOREGROUND_COLOR = 16765034;
	static final int BACKGROUND_COLOR = 16113344;

	static void drawFrame(int y) {
		Canvas2.fillRect(
				0, y, 519, 143, 2364687);

		Canvas2.drawRectOutline(
				0, y, 519, 143,
				13664561);

		Canvas2.drawRectOutline(
				2, y + 2, 515, 139,
				8409132);

		Canvas2.fillRect(
				5, y + 5, 489, 115,
				3153944);

		Canvas2.fillRect(
				5, y + 121, 509, 18,
				4204315);

		Canvas2.fillHorizontalLine(
				7, y + 120, 506, 12875565);
	}

	static void drawTitleButtons(int y, int selected, int highlighted) {
		Canvas2.fillRect(
				0, y, 519, 23, 2364687);

		Canvas2.fillHorizontalLine(
				0, y, 519, 13664561);

		for (int i = 0; i < 7; i++) {
			// The first six buttons sit 66 apart and are 62 wide, leaving a 4-pixel gap, so i=5
			// starts at 335. The seventh is a wider 110-pixel button at 404.
			int x = i == 6 ? 404 : 5 + (i * 66);
			int width = i == 6 ? 110 : 62;
			// Only indices 0 to 5 can show as active. Index 6 can still be highlighted.
			boolean menuItem = i < 6;
			boolean active = i == selected && menuItem;
			boolean highlightedItem = i == highlighted;

			Canvas2.fillRect(
					x, y + 2, width, 20,
					active
							? (highlightedItem ? 11029023 : 8729878)
							: (highlightedItem ? 5779484 : 4203802));

			Canvas2.drawRectOutline(
					x, y + 2, width, 20,
					active ? 14853182 : 9986093);

			if (active) {
				Canvas2.fillHorizontalLine(
						x + 2, y + 3, width - 4,
						FOREGROUND_COLOR);
			}
		}
	}

	static void drawScrollbar(int height, int position, int y, int x, int max) {
		Canvas2.fillRect(
				x, y, 16, height, 2364687);

		Canvas2.drawRectOutline(
				x, y, 16, height, 11103029);

		// arrow buttons at the top and bottom ends
		for (int i = 0; i < 2; i++) {
			int arrowY = i == 0 ? y : y + height - 16;

			Canvas2.fillRect(
					x + 1, arrowY + 1,
					14, 14,
					5779484);

			// Draws rows 1, 3, 5 and 7 wide, centred on x+7. For the top button they widen
			// downward, and for the bottom button upward.
			for (int y2 = 0;  y2 < 4; y2++) {
				Canvas2.fillHorizontalLine(
						x + 7 - y2, arrowY + (i == 0 ? 5 + y2 : 10 - y2),
						y2 * 2 + 1, FOREGROUND_COLOR);
			}
		}

		// thumb size and offset scale with the visible part of the content
		int trackHeight = Math.max(0, height - 32);
		// With height 200 and max 800, the track is 168 and the thumb is 168*200/800=42. The
		// result is at least 8 and never taller than the track.
		int thumbHeight = Math.min(trackHeight, Math.max(8, trackHeight * height / Math.max(height, max)));
		int maxScroll = Math.max(0, max - height);
		// A maxScroll of 0 means the content fits, so the thumb stays at the top and no division
		// by zero happens. The long cast keeps the product from overflowing. With position 300 and
		// maxScroll 600, the offset is 126*300/600=63.
		int scrollY = maxScroll == 0 ? 0 : (int) ((long) (trackHeight - thumbHeight) * Math.max(0, Math.min(position, maxScroll)) / maxScroll);

		Canvas2.fillRect(
				x + 2, y + 16 + scrollY, 12, thumbHeight,
				11103029);

		Canvas2.drawRectOutline(
				x + 2, y + 16 + scrollY, 12, thumbHeight,
				14853182);
	}

	/**
	 * Replaces a colour whose low 24 bits are all zero with BACKGROUND_COLOR, but only while a
	 * current session exists and is active.
	 */
	static int colorOrDefault(int color) {
		return null != Session.current && Session.current.isActive() && 0 == (color & 16777215)
				? BACKGROUND_COLOR
				: color;
	}

	/**
	 * Values outside the listed cases pass through unchanged. Both 128 and 255 map to the same
	 * colour.
	 */
	static int mapColor(int color) {
		switch (color) {
		case 8388608:
			return 15247009;
		case 8388736:
			return 14132453;
		case 128:
		case 255:
			return 9423341;
		case 8270336:
			return FOREGROUND_COLOR;
		case 0:
			return BACKGROUND_COLOR;
		default:
			return color;
		}
	}
}
