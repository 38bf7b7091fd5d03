package unnamed;

/**
 * The frame around the game screen: the viewport, the chat area and the side panel with its 14
 * tabs, drawn in the old or the new style that the "old gameframe" setting chooses ({@link
 * Interfaces#draw} draws the current tab's interface).
 */
public class GameFrame
{
	public static final String[] TAB_NAMES = {
		"Cmb", "Stat", "Qst", "Inv", "Eqp", "Pray", "Mag", "Clan", "Frnd", "Acct", "Exit", "Set", "Emo", "Mus"
	};
	public static final int PANEL_X = 547;
	public static final int PANEL_Y = 205;
	public static final int PANEL_WIDTH = 190;
	public static final int PANEL_HEIGHT = 261;
	public static final int TAB_WIDTH = 33;

	/**
	 * Filled by relayout; before it runs, every tab sits at 0, 0.
	 */
	final int[] tabX = new int[TAB_NAMES.length];
	final int[] tabY = new int[TAB_NAMES.length];
	int tabHeight;
	int frameColour;
	int panelColour;
	int tabColour;
	int selectedColour;

	/**
	 * Takes the colours of the frame the settings choose.
	 */
	public void reload()
	{
		// Both reload and relayout read this setting, so call both after it changes.
		boolean old = ClientRuntime.getSettings().isOldGameframe();
		frameColour = old ? 0x4D4233 : 0x2E2B27;
		panelColour = old ? 0x3E3529 : 0x1F1D1A;
		tabColour = old ? 0x5D5447 : 0x3A3631;
		selectedColour = old ? 0x7A2A1C : 0x8C6A1C;
	}

	/**
	 * Places the tabs: the old frame has seven tall tabs above the side panel and seven below it,
	 * the new frame all fourteen as flat tabs in two rows below it.
	 */
	public void relayout()
	{
		boolean old = ClientRuntime.getSettings().isOldGameframe();
		tabHeight = old ? 36 : 18;
		for (int i = 0; i < tabX.length; i++)
		{
			// Seven tabs per row, TAB_WIDTH apart from x 522. For example, tab 9 is at 522 + 2 *
			// 33 = 588.
			tabX[i] = 522 + (i % 7) * TAB_WIDTH;
			// In the old frame, tabs 0-6 sit at y 168 and tabs 7-13 at y 466; the new frame's rows
			// are at 466 and 484.
			tabY[i] = old ? (i < 7 ? 168 : 466) : 466 + (i / 7) * tabHeight;
		}
	}

	/**
	 * The tab at x, y, or -1.
	 */
	public int tabAt(int x, int y)
	{
		for (int i = 0; i < tabX.length; i++)
		{
			// The right and bottom edges are exclusive. The first match wins.
			if (x >= tabX[i] && x < tabX[i] + TAB_WIDTH && y >= tabY[i] && y < tabY[i] + tabHeight)
			{
				return i;
			}
		}
		return -1;
	}

	public void draw(Font font)
	{
		// Order matters: the frame colour fills the whole screen, then the viewport, chat and
		// panel are drawn over it.
		Canvas2.fillRect(0, 0, ClientRuntime.WIDTH, ClientRuntime.HEIGHT, frameColour);
		Canvas2.fillRect(4, 4, 512, 334, 0);
		Canvas2.fillRect(7, 345, 506, 130, panelColour);
		Canvas2.fillRect(PANEL_X, PANEL_Y, PANEL_WIDTH, PANEL_HEIGHT, panelColour);
		for (int i = 0; i < tabX.length; i++)
		{
			// A currentTab outside 0-13 leaves every tab unselected.
			int colour = i == ClientRuntime.currentTab ? selectedColour : tabColour;
			Canvas2.fillRect(tabX[i] + 1, tabY[i] + 1, TAB_WIDTH - 2, tabHeight - 2, colour);
			font.drawCentered(TAB_NAMES[i], tabX[i] + TAB_WIDTH / 2, tabY[i] + tabHeight / 2 + 5, 0xFF981F, 0);
		}
	}
}
