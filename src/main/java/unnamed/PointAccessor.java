/*
 * Lets the tween engine read and write a PopupController's y, its x and y together, or its
 * progress, chosen by tween type.
 */
package unnamed;

import dorkbox.tweenEngine.TweenAccessor;

class PointAccessor implements TweenAccessor<PopupController>
{
	static final int PROPERTY_Y = 1;
	static final int PROPERTY_LOCATION = 2;
	static final int PROPERTY_PROGRESS = 3;

	@Override
	public int getValues(final PopupController target,
		final int tweenType, final float[] returnValues)
	{
		switch (tweenType)
		{
			case PROPERTY_Y:
				returnValues[0] = target.getY();
				// The return value tells the engine how many slots of returnValues were filled.
				return 1;
			case PROPERTY_LOCATION:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case PROPERTY_PROGRESS:
				returnValues[0] = target.getProgress();
				return 1;
		}
		// Unknown tween types write nothing but still report one value.
		return 1;
	}

	@Override
	public void setValues(final PopupController target, final int tweenType,
		final float[] newValues)
	{
		switch (tweenType)
		{
			case PROPERTY_Y:
				// Tweened floats are truncated toward zero, so 12.9 becomes 12.
				target.setY((int) newValues[0]);
				break;
			case PROPERTY_LOCATION:
				target.setLocation((int) newValues[0], (int) newValues[1]);
				break;
			case PROPERTY_PROGRESS:
				target.setProgress((int) newValues[0]);
				break;
		}
	}
}
