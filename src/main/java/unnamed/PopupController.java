package unnamed;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import dorkbox.tweenEngine.TweenEngine;
import dorkbox.tweenEngine.TweenEquations;

/**
 * Places and moves one popup window. The popups of a screen stack upward from its bottom-right
 * corner (above the task bar for desktop popups); when one goes, those above it slide down into
 * its place. While a popup shows, its banner is drawn by the active-render thread, which also
 * runs the slides. A release over the close cross closes the popup.
 */
class PopupController
{
	private static final int MARGIN = 5;
	private static final float SLIDE_SECONDS = 0.3f;

	private static final PointAccessor ACCESSOR = new PointAccessor();
	private static final TweenEngine SLIDES = TweenEngine.create()
		.registerAccessor(PopupController.class, ACCESSOR)
		.build();
	/**
	 * One shared instance: a fresh method reference need not equal it, and containsTickListener
	 * and removeTickListener must find this one.
	 */
	private static final TickListener TICK = SLIDES::update;
	private static final MouseForwarder CLICKS = new MouseForwarder();
	private static final WindowGuard GUARD = new WindowGuard();
	/** The popups shown on each screen, keyed by the screen's bounds. */
	private static final Map<Rectangle, PopupList> SCREENS = new HashMap<>();

	private final PopupWindow window;
	private final PopupControl control;
	private final CloseBanner banner;
	private final PopupPlacement placement;
	private final Rectangle screen;
	private final boolean desktop;
	private PopupList list;

	PopupController(PopupWindow window, PopupControl control, CloseBanner banner, PopupPlacement placement,
		Rectangle screen, boolean desktop)
	{
		this.window = window;
		this.control = control;
		this.banner = banner;
		this.placement = placement;
		this.screen = screen;
		this.desktop = desktop;
		banner.addMouseListener(CLICKS);
		window.addWindowListener(GUARD);
		window.addWindowFocusListener(GUARD);
	}

	void release(int x, int y)
	{
		if (banner.isOverClose(x, y))
		{
			control.close();
		}
	}

	void drag(int x, int y)
	{
		SLIDES.cancelTarget(this);
		setLocation(x, y);
	}

	void beforeVisibilityChange(boolean visible)
	{
		if (visible)
		{
			// Rectangle compares by value, so screens with equal bounds share one stack.
			list = SCREENS.computeIfAbsent(screen, bounds -> new PopupList());
			if (desktop)
			{
				list.computeOffset(false, screen.x, screen.y);
			}
			list.add(this);
			setLocation(screen.x + screen.width - CloseBanner.bannerWidth - MARGIN, slotY(list.size() - 1));
		}
		else
		{
			// The banner stops being painted before the window hides, and starts only after it
			// shows.
			ActiveRenderer.removeCanvas(banner);
		}
	}

	void afterVisibilityChange(boolean visible)
	{
		if (visible)
		{
			ActiveRenderer.addCanvas(banner);
			if (!ActiveRenderer.containsTickListener(TICK))
			{
				SLIDES.resetUpdateTime();
				ActiveRenderer.addTickListener(TICK);
			}
		}
		else
		{
			leaveStack();
		}
	}

	void close()
	{
		SLIDES.cancelTarget(this);
		ActiveRenderer.removeCanvas(banner);
		leaveStack();
		banner.removeMouseListener(CLICKS);
		window.removeWindowListener(GUARD);
		window.removeWindowFocusListener(GUARD);
		if (SCREENS.isEmpty())
		{
			ActiveRenderer.removeTickListener(TICK);
		}
	}

	/** Takes this popup out of its screen's stack and slides the ones above it down. */
	private void leaveStack()
	{
		// Null when not in a stack, so hiding and then closing leave the stack only once.
		if (list == null)
		{
			return;
		}
		// Slots count only the remaining popups, so each one above the leaving popup moves down
		// one place.
		int slot = 0;
		for (Iterator<PopupController> it = list.iterator(); it.hasNext();)
		{
			final PopupController popup = it.next();
			if (popup == this)
			{
				it.remove();
				continue;
			}
			final int y = slotY(slot++);
			if (popup.getY() != y)
			{
				// Cancelled first so that an earlier slide doesn't compete with the new one.
				SLIDES.cancelTarget(popup);
				SLIDES.to(popup, PointAccessor.PROPERTY_Y, ACCESSOR, SLIDE_SECONDS).target(y)
					.ease(TweenEquations.Linear).start();
			}
		}
		// An emptied stack is dropped, so the next popup on this screen starts a fresh one.
		if (list.size() == 0)
		{
			SCREENS.remove(screen);
		}
		list = null;
	}

	/** The top of the given place in the stack, counted from the bottom. */
	private int slotY(int slot)
	{
		// Needs list set. Example: screen y 0, height 1080, offset 40, banner height 100: bottom
		// 1040, slot 0 at 940, slot 1 at 835.
		final int bottom = screen.y + screen.height - Math.max(list.getOffsetY(), MARGIN);
		return bottom - CloseBanner.bannerHeight - slot * (CloseBanner.bannerHeight + MARGIN);
	}

	int getX()
	{
		return window.getX();
	}

	int getY()
	{
		return window.getY();
	}

	void setY(int y)
	{
		window.setLocation(window.getX(), y);
	}

	void setLocation(int x, int y)
	{
		window.setLocation(x, y);
	}

	int getProgress()
	{
		return banner.getProgress();
	}

	void setProgress(int progress)
	{
		banner.setProgress(progress);
	}
}
