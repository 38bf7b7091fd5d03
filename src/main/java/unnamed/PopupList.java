package unnamed;

import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;

import dorkbox.util.ScreenUtil;

class PopupList
{
	private int offsetY = 0;
	private ArrayList<PopupController> items;

	PopupList()
	{
		this.items = new ArrayList<>(4);
	}

	/**
	 * Computes the vertical offset from the insets of the screen at the given point.
	 * Nothing is done once an offset has been set.
	 *
	 * @param northWest if the top inset is used instead of the bottom one
	 * @param x the x coordinate of a point on the screen
	 * @param y the y coordinate of a point on the screen
	 */
	void computeOffset(final boolean northWest, final int x,
		final int y)
	{
		// Zero means not yet computed, so the offset is computed at most once; a screen with no
		// matching inset leaves it at zero and is checked again on the next call.
		if (this.offsetY != 0)
		{
			return;
		}

		final GraphicsConfiguration config = ScreenUtil.getMonitorAtLocation(new Point(
			x, y)).getDefaultConfiguration();
		final Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(config);
		if (northWest)
		{
			if (insets.top > 0)
			{
				// The top inset is reduced by 20, so a 40 pixel top inset gives an offset of 20.
				this.offsetY = insets.top - 20;
			}
		}
		else
		{
			if (insets.bottom > 0)
			{
				// The bottom inset is increased by 20, so a 40 pixel bottom inset gives an offset
				// of 60.
				this.offsetY = insets.bottom + 20;
			}
		}
	}

	int getOffsetY()
	{
		return offsetY;
	}

	int size()
	{
		return items.size();
	}

	void add(final PopupController controller)
	{
		items.add(controller);
	}

	/**
	 * Gets an iterator.
	 * @return the iterator
	 */
	Iterator<PopupController> iterator()
	{
		return this.items.iterator();
	}

	/**
	 * Gets a {@link PopupController} object.
	 * @param index the index
	 * @return the popup controller object
	 */
	PopupController get(final int index)
	{
		return this.items.get(index);
	}
}
