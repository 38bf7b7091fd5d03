package unnamed;

import com.client.features.settings.Preferences;

public class SettingSlider {

	private int position = 86;
	private int x;
	private int y;
	private double value;
	private final double minValue, maxValue;
	private final double trackLength;
	private final int mode;

	private final Sprite sprites[] = new Sprite[2];

	public static final int ZOOM = 1;
	public static final int BRIGHTNESS = 2;
	public static final int MUSIC_VOLUME = 3;
	public static final int SOUND_VOLUME = 4;
	public static final int AREA_SOUND_VOLUME = 5;

	/**
	 * Creates a new slider with the specified sprites and initial value
	 * 
	 * @param knobSprite  the slider knob sprite
	 * @param trackSprite the slider track sprite
	 * @param value       the initial slider value, also used as the minimum value
	 * @param maxValue    the maximum slider value
	 * @param mode        the setting it applies, one of the mode constants
	 */
	public SettingSlider(Sprite knobSprite, Sprite trackSprite, double value, double maxValue, int mode) {
		sprites[0] = knobSprite;
		sprites[1] = trackSprite;
		this.value = value;
		// The initial value doubles as the lower bound, so a slider can never be set below the
		// value it was created with.
		this.minValue = value;
		this.maxValue = maxValue;
		this.mode = mode;
		trackLength = sprites[1].width;
	}

	/**
	 * Sets the position (and depth) of the slider
	 * 
	 * @param x     the absolute x position
	 * @param y     the absolute y position
	 * @param layer the layer to render the slider
	 */
	public void setBounds(int x, int y, int layer) {
		this.x = x;
		this.y = y;
		sprites[1].draw(x, y);
		// Shifts the knob left in proportion to its position so it stays inside the track. At
		// position == trackLength its right edge lines up with the track's right end, and at 0 its
		// left edge lines up with the track's left end.
		sprites[0].draw(x + position - (int) (position / trackLength * sprites[0].width),
				y - sprites[0].height / 2 + sprites[1].height / 2);
	}

	/**
	 * Handles slider interaction (click)
	 * 
	 * @param globalX  the x position the knob is moved to
	 * @param position unused
	 * @param drawX    the absolute x position of the slider
	 * @param drawY    the absolute y position of the slider
	 * @param mode     the setting to apply, one of the mode constants
	 */
	public void handleClick(int globalX, int position, int drawX, int drawY, int mode) {
		int mouseX = ClientRuntime.runtime.getMouseX();
		int mouseY = ClientRuntime.runtime.getMouseY();
		// Mouse coordinates are made relative to drawX/drawY. The hit area spans the track's width
		// and the knob's height, centred vertically on the track.
		if (mouseX - drawX < x || mouseX - drawX > x + trackLength)
			return; 
		if (mouseY - drawY < y + sprites[1].height / 2 - sprites[0].height / 2
				|| mouseY - drawY > y + sprites[1].height / 2 + sprites[0].height / 2)
			return; 
		// Position is clamped to [0, trackLength] so the knob never leaves the track.
		this.position = globalX - x - drawX;
		if (this.position >= trackLength)
			this.position = (int) trackLength;
		if (this.position <= 0)
			this.position = 0;
		// Uses the unclamped offset and clamps the result afterwards. For example, with min 0, max
		// 255 and a track of 100, an offset of 50 gives 127.5.
		value = minValue + (globalX - x - drawX) / (double) trackLength * (maxValue - minValue);
		if (value < minValue)
			value = minValue;
		if (value > maxValue)
			value = maxValue;

		int area = 525;
		applySetting(mode);
	}

	/**
	 * Handles slider dragging functionality
	 * 
	 * @param globalX  the x position the knob is moved to
	 * @param position unused
	 * @param drawX    the absolute x position
	 * @param drawY    the absolute y position
	 * @param mode     the setting to apply, one of the mode constants
	 */
	public void handleDrag(int globalX, int position, int drawX, int drawY, int mode) {
		int mouseX = ClientRuntime.runtime.getMouseX();
		int mouseY = ClientRuntime.runtime.getMouseY();
		if (mouseX - drawX < x || mouseX - drawX > x + trackLength)
			return; 
		if (mouseY - drawY < y + sprites[1].height / 2 - sprites[0].height / 2
				|| mouseY - drawY > y + sprites[1].height / 2 + sprites[0].height / 2)
			return; 
		this.position = globalX - x - drawX;
		if (this.position >= trackLength)
			this.position = (int) trackLength;
		if (this.position <= 0)
			this.position = 0;
		value = minValue + (globalX - x - drawX) / (double) trackLength * (maxValue - minValue);
		if (value < minValue)
			value = minValue;
		if (value > maxValue)
			value = maxValue;

		applySetting(mode);
	}

	/**
	 * Applies the changes to a setting
	 * 
	 * @param mode the setting to apply, one of the mode constants
	 */
	public void applySetting(int mode) {
		switch (mode) {
		/*
		 * Zoom
		 */
			case ZOOM:
				// The value is mirrored so that dragging right lowers zoom. With min 100, max 600
				// and value 200, zoom becomes 500. Any result of 145 or less is forced to 145.
				ClientRuntime.cameraZoom = (int) (minValue + maxValue - value);
				if (ClientRuntime.cameraZoom <= 145)
					ClientRuntime.cameraZoom = 145;
				break;
	
			/*
			 * Brightness
			 */
			case BRIGHTNESS:
				// Mirrored the same way as zoom, so the right end of the track gives the lowest
				// brightness.
				Preferences.getPreferences().brightness = minValue + maxValue - value;
				RenderSettings.setBrightness(Preferences.getPreferences().brightness);
	
				break;
	
			/*
			 * Music volume
			 */
			case MUSIC_VOLUME:
				// Volume, mute flag, server setting and enabled flag are all derived from the same
				// value, so they stay consistent. A value of 0 or less means muted.
				Preferences.getPreferences().musicVolume = (int) value;
				Preferences.getPreferences().musicMuted = value <= 0;
				// Scales 0-255 to 0-10, keeping any non-zero volume at least 1.
				ClientRuntime.sendMusicVolume(value <= 0 ? 0 : Math.max(1, Math.min(10, ((int) value * 10 + 127) / 255)));
				SoundUtil.setMusicVolume((int) value);
				if (value > 0) {
					ClientRuntime.runtime.sendSetting(1088, true);
					Preferences.getPreferences().musicEnabled = true;
				} else {
					ClientRuntime.runtime.sendSetting(1088, false);
					Preferences.getPreferences().musicEnabled = false;
				}
				break;
	
			/*
			 * Sound volume
			 */
			case SOUND_VOLUME:
				Preferences.getPreferences().soundVolume = (int) value;
				Preferences.getPreferences().soundMuted = value <= 0;
				SoundUtil.setEffectVolume((int) (value <= 0 ? 0 : value));
				if (value > 0) {
					ClientRuntime.runtime.sendSetting(1086, true);
				} else {
					ClientRuntime.runtime.sendSetting(1086, false);
				}
	
				break;
	
			/*
			 * Area sound volume
			 */
			case AREA_SOUND_VOLUME:
				Preferences.getPreferences().areaSoundVolume = (int) value;
				Preferences.getPreferences().areaSoundMuted = value <= 0;
				SoundUtil.setSoundVolume((int) (value <= 0 ? 0 : value));
				if (value > 0) {
					ClientRuntime.runtime.sendSetting(1087, true);
				} else {
					ClientRuntime.runtime.sendSetting(1087, false);
				}
				break;
		}
	}

	/**
	 * Returns the slider percentage
	 * 
	 * @return as a percentage
	 */
	public double getPercentage() {
		// Derived from the knob position rather than from value, so it reflects where the knob is
		// drawn.
		return position / trackLength * 100.0;
	}

	/**
	 * Passes a click to the sliders of the current tab widget and of the open
	 * interface widget
	 */
	public static void clickSliders(int clickX, int clickY) {
		// Any exception thrown while walking widgets is swallowed, so a bad widget only skips the
		// rest of this pass.
		try {
			int id = ClientRuntime.tabInterfaceIds[ClientRuntime.currentTab];

			if (id != -1) {
				// Widget 42500 is not scanned directly; its tenth child is scanned instead.
				if (id == SettingsInterface.TAB)
					id = Widget.widgets.get(SettingsInterface.TAB).children[9];

				Widget parent = Widget.widgets.get(id);

				if (parent == null)
					return;

				if (parent.children == null) {
					return;
				}

				for (int i = 0; i < parent.children.length; i++) {
					Widget child = Widget.widgets.get(parent.children[i]);

					if (child == null)
						continue;

					if (child.slider == null)
						continue;

					// The click x is passed as globalX, with draw offsets of 0 for tab widgets and
					// 4 for the open interface.
					child.slider.handleClick(clickX, clickY, 0, 0, child.contentType);
				}

				// A redraw is requested after every tab scan, even if no slider accepted the
				// click.
				ClientRuntime.dirty = true;
			}

			// Interface widgets
			ClientRuntime r = ClientRuntime.runtime;
			int wId = ClientRuntime.openInterfaceId;

			if (wId != -1) {
				Widget widget = Widget.widgets.get(wId);
				if (widget == null)
					return;

				if (widget.children == null) {
					return;
				}

				for (int i = 0; i < widget.children.length; i++) {
					Widget child = Widget.widgets.get(widget.children[i]);

					if (child == null)
						continue;

					if (child.slider == null)
						continue;

					child.slider.handleClick(clickX, clickY, 4, 4, child.contentType);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sets the value of the slider
	 * @param d the new value, clamped to the slider's range
	 */
	public void setValue(double d) {
		if (d < minValue) {
			d = minValue;
		} else if (d > maxValue) {
			d = maxValue;
		}
		value = d;
		
		// Zoom and brightness are mirrored (applySetting), so their knob is placed inverted along the
		// track: value at minValue puts it at trackLength, and maxValue at 0. Volumes are not.
		double sliderPercentage = (value - minValue) / (maxValue - minValue);
		if (mode == ZOOM || mode == BRIGHTNESS)
			sliderPercentage = 1 - sliderPercentage;
		this.position = (int) (trackLength * sliderPercentage);
	}

}
