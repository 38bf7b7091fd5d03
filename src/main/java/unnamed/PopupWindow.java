package unnamed;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

import dorkbox.util.ScreenUtil;
import dorkbox.util.SwingUtil;

/**
 * A small always-on-top popup window. It is shown on the screen under the mouse pointer,
 * or on the screen selected by its placement.
 * @see PopupController
 */
public class PopupWindow extends JWindow implements PopupControl
{
	private static final long serialVersionUID = 1L;

	private final PopupController controller;
	private final PopupPlacement placement;

	/**
	 * Creates a new PopupWindow instance.
	 * @param placement the placement
	 * @param icon the notification icon
	 * @param theme the theme
	 */
	PopupWindow(final PopupPlacement placement, final ImageIcon icon,
		final ColorTheme theme)
	{
		this.placement = placement;

		setAlwaysOnTop(true);

		final Dimension dimension = new Dimension(300, 87);
		setPreferredSize(dimension);
		setMaximumSize(dimension);
		setMinimumSize(dimension);
		setSize(300, 87);
		// start off screen
		setLocation(Short.MIN_VALUE, Short.MIN_VALUE);

		GraphicsDevice device;
		// without a screen index, use the screen under the mouse pointer
		if (placement.screenIndex == Short.MIN_VALUE)
		{
			device = ScreenUtil.getMonitorAtLocation(MouseInfo
				.getPointerInfo().getLocation());
		}
		else
		{
			int index = placement.screenIndex;
			final GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getScreenDevices();

			// Out-of-range indexes are clamped to the first or last screen, so a screen removed
			// since the index was chosen falls back to the last one.
			if (index < 0)
			{
				index = 0;
			}
			else if (index > devices.length - 1)
			{
				index = devices.length - 1;
			}

			device = devices[index];
		}

		final Rectangle screen = device.getDefaultConfiguration().getBounds();
		final CloseBanner banner = new CloseBanner(this, placement, icon, theme);
		getContentPane().add(banner);

		this.controller = new PopupController(this, this, banner,
			placement, screen, true);
	}

	@Override
	public void release(final int x, final int y)
	{
		controller.release(x, y);
	}

	@Override
	public void drag(final int x, final int y)
	{
		controller.drag(x, y);
	}

	@Override
	public void setVisible(final boolean visible)
	{
		// Calls that do not change visibility return early, so the controller hooks run only on a
		// real change.
		if (visible == isVisible())
		{
			return;
		}

		this.controller.beforeVisibilityChange(visible);
		super.setVisible(visible);
		this.controller.afterVisibilityChange(visible);

		if (visible)
		{
			toFront();
		}
	}

	void hideWindow()
	{
		// Bypasses the overridden setVisible, so closing skips the controller visibility hooks.
		super.setVisible(false);
	}

	@Override
	public void close()
	{
		// Closing runs later on the Swing thread; the window is hidden before the controller
		// closes, and the placement is notified only after dispose.
		SwingUtil.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				hideWindow();
				controller.close();

				removeAll();
				dispose();

				placement.onPopupClosed();
			}
		});
	}
}
