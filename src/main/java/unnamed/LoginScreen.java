package unnamed;

/**
 * The login screen: username and password typed in, a login refused with a message when a field is
 * empty, and the remembered logins of {@link AccountStore} to pick (click the name) or forget
 * (click the x); the music button at the bottom left turns the login-screen music on and off.
 */
public class LoginScreen
{
	static final int BOX_X = 202;
	static final int BOX_Y = 140;
	static final int SAVED_Y = 320;

	public String username = "";
	public String password = "";
	public int focus;
	public String message = "Enter your username and password.";
	/**
	 * The background's rising discs (over them the glow field rises too).
	 */
	private final MovingPoint[] points = new MovingPoint[12];

	void draw(Font font, long now)
	{
		Sprite background = AnimatedBackgroundLoader.currentFrame(ClientRuntime.WIDTH, ClientRuntime.HEIGHT, now);
		if (background != null)
		{
			background.draw(0, 0);
		}
		// Points are created on the first draw, then stepped every frame.
		for (int i = 0; i < points.length; i++)
		{
			(points[i] == null ? points[i] = new MovingPoint() : points[i]).step(MovingPoint.zero);
		}
		GlowField.render(now);
		Canvas2.fillRectWithAlpha(BOX_X, BOX_Y, 360, 160, 0x3E3529, 200);
		Canvas2.drawRectOutline(BOX_X, BOX_Y, 360, 160, 0x8C1111);
		font.drawCentered(message, BOX_X + 180, BOX_Y + 30, 0xFFFF00, 0);
		// The caret shows for 20 ticks, then hides for 20.
		boolean caret = (ClientRuntime.tick / 20) % 2 == 0;
		font.drawString("Username: " + username + (focus == 0 && caret ? "|" : ""), BOX_X + 40, BOX_Y + 70, 0xFFFFFF, 0);
		font.drawString("Password: " + "*".repeat(password.length()) + (focus == 1 && caret ? "|" : ""), BOX_X + 40, BOX_Y + 95, 0xFFFFFF, 0);
		font.drawCentered("Enter: next field / log in", BOX_X + 180, BOX_Y + 140, 0xC0C0C0, 0);
		for (int i = 0; i < AccountStore.accounts.size(); i++)
		{
			int y = SAVED_Y + i * 30;
			Canvas2.fillRectWithAlpha(BOX_X, y, 360, 26, 0x3E3529, 200);
			font.drawString(AccountStore.getAccount(i).username, BOX_X + 10, y + 18, 0xFFFFFF, 0);
			font.drawString("x", BOX_X + 345, y + 18, 0xFF0000, 0);
		}
		font.drawString("Music: " + (GameConfig2.vibrationEnabled ? "Off" : "On"), 8, ClientRuntime.HEIGHT - 10, 0xFFFFFF, 0);
	}

	void keyTyped(int key)
	{
		// Tab switches fields. Enter in the username field moves to the password field; enter in
		// the password field logs in.
		if (key == 9 || (key == 10 && focus == 0))
		{
			focus = 1 - focus;
		}
		else if (key == 10)
		{
			ClientRuntime.client.login(username, password);
		}
		else if (key == 8)
		{
			if (focus == 0 && !username.isEmpty())
			{
				username = username.substring(0, username.length() - 1);
			}
			else if (focus == 1 && !password.isEmpty())
			{
				password = password.substring(0, password.length() - 1);
			}
		}
		else if (key >= 32 && key < 256)
		{
			// Only codes 32 to 255 are accepted. The username stops at 12 characters and the
			// password at 20; further keys are dropped.
			if (focus == 0 && username.length() < 12)
			{
				username += (char) key;
			}
			else if (focus == 1 && password.length() < 20)
			{
				password += (char) key;
			}
		}
	}

	void click(int x, int y)
	{
		// There is no return here, so a click on the music button also goes on to the saved-login
		// check.
		if (x < 80 && y >= ClientRuntime.HEIGHT - 25)
		{
			SoundUtil.toggleVibration();
		}
		// Rows are 30 pixels apart and 26 tall, so a click in the gap picks the row above.
		// Division rounds toward zero, so without the y < SAVED_Y test a point just above the list
		// would give row 0.
		int index = (y - SAVED_Y) / 30;
		if (y < SAVED_Y || x < BOX_X || x >= BOX_X + 360 || index >= AccountStore.accounts.size())
		{
			return;
		}
		Account account = AccountStore.getAccount(index);
		// The rightmost 25 pixels of a row, around the x, forget the account. A click anywhere
		// else fills both fields and moves focus to the password.
		if (x >= BOX_X + 335)
		{
			AccountStore.removeAccount(account);
		}
		else
		{
			username = account.username;
			password = account.password;
			focus = 1;
		}
	}
}
