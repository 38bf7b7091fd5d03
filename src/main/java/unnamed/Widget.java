package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A component of an interface: a box, a text, a sprite, an item grid, a text input, a dropdown or
 * custom content, and a layer for the children placed at offsets in it. Every component lives in
 * one table by id; the builders fill it, the client draws the open interface from it and sends the
 * clicks on its buttons to the server.
 */
public class Widget
{
	/**
	 * One table for every component; a builder called twice with the same id changes the same
	 * object.
	 */
	public static final HashMap<Integer, Widget> widgets = new HashMap<>();
	/**
	 * The art of a plain button (known by name).
	 */
	public static Sprite buttonSprite = new Sprite("interfaces/button");

	/**
	 * Group 1 is the hex colour and group 2 is yel or or1; icon tags have no group, so they are
	 * removed from both the drawn text and the measured width.
	 */
	private static final Pattern TAG = Pattern.compile("<col=([0-9a-fA-F]{6})>|</col>|<icon=\\d+>|@(yel|or1)@");

	public int id;
	public int interfaceId;
	public int parentId;
	/**
	 * 3 box, 6 model, 8 text shown while the mouse is over a child at its place, 16 text input,
	 * 101 image, 150 custom content; the other types draw what they hold.
	 */
	public int type;
	public int actionType;
	public int contentType;
	public int contentId;
	public String tooltip;
	public String[] actions;
	public int width;
	public int height;
	/**
	 * Offset of the text in the component.
	 */
	public int x;
	public int y;
	public int offsetX;
	public int offsetY;
	public int relativeX;
	public int relativeY;
	public int anchorX;
	public int anchorY;
	public int left;
	public int right;
	public int contentX;
	public int contentY;
	public int alignX;
	/**
	 * 1 centres the text on the component (on x when it has no width).
	 */
	public int alignment;
	public int padding;
	public boolean hidden;
	public boolean visible;
	public boolean hiddenByTween;
	public int opacity;
	/**
	 * 255 is opaque; builders that take an alpha overwrite it.
	 */
	public int alpha = 255;
	public boolean transparent;
	public int flags;
	public int targetSlot;
	public int hoverType;
	public int hoverIndex;

	public int[] children;
	public int[] childX;
	public int[] childY;
	public int scrollHeight;
	public int scrollWidth;
	public int scrollPosition;
	public int scrollX;
	public boolean hasScroll;

	public String message;
	public String defaultText;
	public int textColour;
	public int hoverColour;
	public int red;
	public int green;
	public int blue;
	public Font component;
	public boolean shadow;
	public boolean fitToText;
	public boolean wrapText;
	public boolean multiline;
	public int characterLimit;
	public boolean hideInput;
	public boolean updateOnInput;
	public String inputPattern;
	/**
	 * Values shown for %1, %2, ... in the text: {op, argument, 0}; ops 1 and 5 are the local player's
	 * stat, op 2 its base level.
	 */
	public int[][] textValues;
	public int[] quantities;
	public int[] ids;

	public int fillColour;
	public int fillColour2;
	public boolean filled;

	public Sprite sprite;
	public Sprite hoverSprite;
	public Sprite pressedSprite;
	public Sprite disabledSprite;
	public Sprite enabledSprite;
	public Sprite activeSprite;
	public Sprite highlightBitmap;
	public Sprite bound;
	public Sprite lastBound;
	public Sprite[] sprites;
	public Sprite[] frames;
	public int frame;
	public String[] slotPaths;

	public int modelId;
	public int modelType;
	public boolean modelEnabled;
	public int modelZoom;
	public int modelRotationX;
	public int modelRotationY;
	public int modelRoll;
	public int modelCameraX;
	public int modelCameraY;
	public int modelOffsetX;
	public int modelOffsetY;
	public int modelX;
	public int modelY;
	public int animationId;
	public int activeAnimationId;

	/**
	 * An item grid is {@code width} slots across and {@code height} down.
	 */
	public int[] itemIds;
	public int[] itemAmounts;
	public int itemPadX;
	public int itemPadY;

	public FortuneWheel2 content;
	public Dropdown dropdown;
	/**
	 * A settings slider drawn at the component; a toggle shows its {@code activeSprite} while active.
	 */
	public SettingSlider slider;
	public boolean active;
	public IntConsumer tabSelectAction;
	public Consumer<Widget> onRefresh;
	public Consumer<Widget> onUpdate;

	/**
	 * The component of this id, made and put in the table when there is none yet.
	 */
	public static Widget createWidget(int id)
	{
		// An existing component keeps its old fields, so a builder overwrites only what it sets; a
		// text rebuilt as a box keeps its message.
		Widget widget = widgets.get(id);
		if (widget == null)
		{
			widget = new Widget();
			widget.id = id;
			widgets.put(id, widget);
		}
		return widget;
	}

	/**
	 * Adds {@code count} child slots to the component and returns the first of them.
	 */
	public static int nextChildSlot(int count, Widget widget)
	{
		// The first new slot is the old length: with 3 children and count 2, slots 3 and 4 are
		// added and 3 is returned.
		int slot = widget.children == null ? 0 : widget.children.length;
		widget.setChildCount(slot + count);
		return slot;
	}

	public static Widget addText(int id, String text, int font, int colour, boolean centered, boolean shadow)
	{
		return addText(id, text, ClientRuntime.fonts, font, colour, centered, shadow);
	}

	public static Widget addText(int id, String text, Font[] fonts, int font, int colour, boolean centered)
	{
		return addText(id, text, fonts, font, colour, centered, true);
	}

	public static Widget addText(int id, String text, Font[] fonts, int font, int colour, boolean centered, boolean shadow)
	{
		Widget widget = createWidget(id);
		widget.type = 4;
		widget.message = text;
		widget.component = fonts[font];
		widget.textColour = colour;
		widget.alignment = centered ? 1 : 0;
		widget.shadow = shadow;
		return widget;
	}

	/**
	 * A box filled from {@code colour} at the top to {@code colour2} at the bottom, {@code alpha}
	 * 255 opaque.
	 */
	public static Widget addBox(int id, int colour, int colour2, int alpha, int width, int height)
	{
		// addRect sets fillColour2 to colour, so the second colour has to be set after it.
		Widget widget = addRect(id, width, height, colour, alpha, true);
		widget.fillColour2 = colour2;
		return widget;
	}

	/**
	 * A box of one colour, filled or only its outline.
	 */
	public static Widget addRect(int id, int width, int height, int colour, int alpha, boolean filled)
	{
		Widget widget = createWidget(id);
		widget.type = 3;
		widget.width = width;
		widget.height = height;
		// Both ends are the same colour, so a plain box draws a flat fill through the gradient
		// call.
		widget.fillColour = widget.fillColour2 = colour;
		widget.alpha = alpha;
		widget.filled = filled;
		return widget;
	}

	public static Widget addBar(int id, int width, int height, int colour)
	{
		return addRect(id, width, height, colour, 255, true);
	}

	public static Widget addSkillSlot(int id, int width, int height, int colour, int hoverColour, boolean filled)
	{
		Widget widget = addRect(id, width, height, colour, 255, filled);
		widget.hoverColour = hoverColour;
		widget.actionType = 1;
		return widget;
	}

	public static Widget addSprite(int id, Sprite sprite)
	{
		Widget widget = createWidget(id);
		widget.type = 5;
		widget.sprite = sprite;
		// With a null sprite the size stays as it was, 0 for a new component.
		if (sprite != null)
		{
			widget.width = sprite.width;
			widget.height = sprite.height;
		}
		return widget;
	}

	/**
	 * A sprite of a sprite group known by name: {@code name index}.
	 */
	public static Sprite getSprite(int index, String name)
	{
		// Index 3 of "interfaces/tab" is named "interfaces/tab 3".
		return new Sprite(name + " " + index);
	}

	public static Widget addSprite(int id, int index, String name)
	{
		return addSprite(id, getSprite(index, name));
	}

	public static Widget addHoverButton(int id, String name, String tooltip, int spriteIndex, int hoverIndex)
	{
		Widget widget = addSprite(id, spriteIndex, name);
		widget.hoverSprite = getSprite(hoverIndex, name);
		widget.tooltip = tooltip;
		widget.actionType = 1;
		return widget;
	}

	public static Widget addSpriteButton(int id, String text, String tooltip, Sprite sprite, int font, int colour, boolean centered, boolean shadow, int width, int height)
	{
		Widget widget = addText(id, text, font, colour, centered, shadow);
		widget.sprite = sprite;
		widget.tooltip = tooltip;
		widget.actionType = 1;
		widget.width = width;
		widget.height = height;
		return widget;
	}

	/**
	 * An item grid of {@code columns x rows} slots of 32 pixels, {@code padX, padY} apart.
	 */
	public static Widget addItemGrid(int id, int columns, int rows, int padX, int padY, boolean swappable, boolean usable)
	{
		Widget widget = createWidget(id);
		widget.type = 2;
		// For a grid, width and height count slots, not pixels; pixelWidth and pixelHeight convert
		// them.
		widget.width = columns;
		widget.height = rows;
		widget.itemPadX = padX;
		widget.itemPadY = padY;
		// One slot per cell, all 0, which is an empty slot.
		widget.itemIds = new int[columns * rows];
		widget.itemAmounts = new int[columns * rows];
		return widget;
	}

	public static Widget addInput(int id, int characterLimit, int colour, String message, int width, int height, boolean hideInput, boolean updateOnInput, String pattern)
	{
		return new ActionWidget(id, characterLimit, colour, message, width, height, hideInput, updateOnInput, pattern, false);
	}

	public static Widget addDropdown(int id, int width, int selected, String[] items, SelectionListener listener, Font[] fonts, int font)
	{
		Widget widget = createWidget(id);
		widget.dropdown = new Dropdown(width, false, selected, items, listener);
		widget.component = fonts[font];
		widget.textColour = 0xff981f;
		widget.width = width;
		// one row of the list
		widget.height = 17;
		return widget;
	}

	public int getId()
	{
		return id;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public void setText(String text)
	{
		message = text;
	}

	public void setFontId(int font)
	{
		component = ClientRuntime.fonts[font];
	}

	public void setOffset(int x, int y)
	{
		offsetX = x;
		offsetY = y;
	}

	/**
	 * Sets the name of the component's action {@code index}.
	 */
	public void setLabel(String text, int index)
	{
		if (actions == null || actions.length <= index)
		{
			// Grows to index + 1 and keeps the old names: with 2 actions and index 4 the length
			// becomes 5, and slots 2 and 3 are null.
			actions = actions == null ? new String[index + 1] : Arrays.copyOf(actions, index + 1);
		}
		actions[index] = text;
	}

	/**
	 * Sizes the child slots to {@code count}, keeping those that fit.
	 */
	public void setChildCount(int count)
	{
		// The three arrays are resized together so that a slot index means the same child in each;
		// a smaller count drops the later children.
		children = children == null ? new int[count] : Arrays.copyOf(children, count);
		childX = childX == null ? new int[count] : Arrays.copyOf(childX, count);
		childY = childY == null ? new int[count] : Arrays.copyOf(childY, count);
	}

	/**
	 * Puts the component {@code id} in child slot {@code slot} at x, y, adding slots as needed.
	 */
	public void setChild(int slot, int id, int x, int y)
	{
		if (children == null || children.length <= slot)
		{
			setChildCount(slot + 1);
		}
		children[slot] = id;
		childX[slot] = x;
		childY[slot] = y;
	}

	/**
	 * Puts the component {@code id} in a new last child slot at x, y.
	 */
	public void addChild(int id, int x, int y)
	{
		setChild(nextChildSlot(1, this), id, x, y);
	}

	boolean isClickable()
	{
		// Any action type, tooltip, dropdown or named action makes the component take clicks in
		// find.
		return actionType != 0 || tooltip != null || dropdown != null || actions != null;
	}

	boolean scrolls()
	{
		// Only a box with a height, content taller than it and children scrolls; height 0 never
		// scrolls.
		return height > 0 && scrollHeight > height && children != null;
	}

	int pixelWidth()
	{
		// A grid 4 slots across with itemPadX 10 is 4 * 42 = 168 pixels wide.
		return itemIds != null ? width * (32 + itemPadX) : width;
	}

	int pixelHeight()
	{
		return itemIds != null ? height * (32 + itemPadY) : height;
	}

	boolean contains(int x, int y, int pointX, int pointY)
	{
		// The point must also be inside the current clip, so a child scrolled out of view is not
		// hovered.
		return pointX >= x && pointY >= y && pointX < x + pixelWidth() && pointY < y + pixelHeight()
			&& pointX >= Canvas2.clipMinX && pointY >= Canvas2.clipMinY && pointX < Canvas2.clipMaxX && pointY < Canvas2.clipMaxY;
	}

	/**
	 * Draws the component and its children with its top left corner at x, y.
	 */
	public void draw(int x, int y)
	{
		// Hidden components skip their children and callbacks too.
		if (hidden || hiddenByTween)
		{
			return;
		}
		// Both callbacks run on every draw while the component is visible, before any field is
		// read, so they can change what is drawn.
		if (onRefresh != null)
		{
			onRefresh.accept(this);
		}
		if (onUpdate != null)
		{
			onUpdate.accept(this);
		}
		// The offset moves the hover test and the children as well as the component.
		x += offsetX;
		y += offsetY;
		boolean hovered = contains(x, y, ClientRuntime.client.getMouseX(), ClientRuntime.client.getMouseY());
		if (type == 3 && width > 0 && height > 0)
		{
			int colour = hovered && hoverColour != 0 ? hoverColour : fillColour;
			if (filled)
			{
				// While hovered with a hover colour, both ends take that colour, so the gradient
				// becomes flat.
				Canvas2.fillGradientAlpha(x, y, width, height, colour, hovered && hoverColour != 0 ? hoverColour : fillColour2, alpha);
			}
			else
			{
				Canvas2.drawRectOutline(x, y, width, height, colour);
			}
		}
		// Precedence: an animation frame in range, the bound sprite, a BitmapWidget's own bitmap,
		// the active sprite, the hover sprite, the sprite, then the disabled sprite.
		Sprite image = frames != null && frame < frames.length ? frames[frame]
			: bound != null ? bound
			: this instanceof BitmapWidget ? ((BitmapWidget) this).getBitmap()
			: active && activeSprite != null ? activeSprite
			: hovered && hoverSprite != null ? hoverSprite
			: sprite != null ? sprite : disabledSprite;
		if (image != null)
		{
			image.draw(x, y);
		}
		if (slider != null)
		{
			// The slider's bounds follow where the component was drawn this frame.
			slider.setBounds(x, y, 0);
		}
		if (type == 150 && content != null)
		{
			content.draw(x, y);
		}
		if (itemIds != null)
		{
			drawItems(x, y);
		}
		if (type == 16)
		{
			Canvas2.drawRectOutline(x, y, width, height, 0x6b5236);
		}
		if (message != null)
		{
			drawText(x, y, hovered);
		}
		if (dropdown != null)
		{
			drawDropdown(x, y);
		}
		if (children != null)
		{
			drawChildren(x, y);
		}
	}

	private void drawChildren(int x, int y)
	{
		// The clip is saved because intersectClip narrows it, and siblings drawn later need the
		// old one.
		int minX = Canvas2.clipMinX;
		int minY = Canvas2.clipMinY;
		int maxX = Canvas2.clipMaxX;
		int maxY = Canvas2.clipMaxY;
		boolean scrolls = scrolls();
		if (scrolls)
		{
			Canvas2.intersectClip(x, y, x + width, y + height);
		}
		// Scrolling moves the children up by scrollPosition; the box stays put.
		int top = scrolls ? y - scrollPosition : y;
		for (int i = 0; i < children.length; i++)
		{
			Widget child = widgets.get(children[i]);
			// Skipping itself prevents endless recursion; a type 8 child is drawn only while an
			// earlier child at the same place is hovered.
			if (child != null && child != this && (child.type != 8 || isPlaceHovered(i, x, top)))
			{
				child.draw(x + childX[i], top + childY[i]);
			}
		}
		// Restored before the scrollbar so the bar is not cut off by the narrowed clip.
		Canvas2.setClip(minX, minY, maxX, maxY);
		if (scrolls)
		{
			// The scrollbar takes the right 16 pixels of the box, the same strip that find treats
			// as arrows.
			Painter.drawScrollbar(height, scrollPosition, y, x + width - 16, scrollHeight);
		}
	}

	/**
	 * Whether the mouse is over a child placed before slot {@code slot} at the same place.
	 */
	private boolean isPlaceHovered(int slot, int x, int top)
	{
		// Only slots before the given one are checked, so the hover text must be added after the
		// component it belongs to.
		for (int i = 0; i < slot; i++)
		{
			Widget other = widgets.get(children[i]);
			if (other != null && childX[i] == childX[slot] && childY[i] == childY[slot]
				&& other.contains(x + childX[i], top + childY[i], ClientRuntime.client.getMouseX(), ClientRuntime.client.getMouseY()))
			{
				return true;
			}
		}
		return false;
	}

	private void drawItems(int x, int y)
	{
		for (int i = 0; i < itemIds.length; i++)
		{
			// Slot 5 of a grid 4 wide with padding 10 is column 1, row 1: 42 pixels right and 42
			// down.
			int slotX = x + i % width * (32 + itemPadX);
			int slotY = y + i / width * (32 + itemPadY);
			Canvas2.drawRectOutline(slotX, slotY, 32, 32, 0x4b3a28);
			// ids are stored one higher than the item's id; 0 is an empty slot
			if (itemIds[i] > 0)
			{
				// The stored id is one higher than the item's id, so 1 is subtracted here.
				PrizeIcons.getPrizeImage(itemIds[i] - 1, itemAmounts[i], 0).draw(slotX, slotY);
				if (itemAmounts[i] > 1)
				{
					// Amounts of 1 are not written.
					ClientRuntime.fonts[0].drawString(String.valueOf(itemAmounts[i]), slotX + 1, slotY + 10, 0xffff00, 0);
				}
			}
		}
	}

	private void drawDropdown(int x, int y)
	{
		Font font = component != null ? component : ClientRuntime.font;
		Canvas2.fillRect(x, y, width, height, 0x2b231a);
		Canvas2.drawRectOutline(x, y, width, height, 0x6b5236);
		font.drawString(dropdown.getSelectedItem(), x + 3, y + 13, textColour, 0);
		if (dropdown.isOpen())
		{
			String[] items = dropdown.getItems();
			Canvas2.fillRect(x, y + height, width, dropdown.getHeight(), 0x1d1712);
			Canvas2.drawRectOutline(x, y + height, width, dropdown.getHeight(), 0x6b5236);
			for (int i = 0; i < items.length; i++)
			{
				// Rows are 14 pixels apart, with the text baseline 13 below each row's top.
				font.drawString(items[i], x + 3, y + height + 13 + i * 14, textColour, 0);
			}
		}
	}

	private void drawText(int x, int y, boolean hovered)
	{
		Font font = component != null ? component : ClientRuntime.font;
		String text = message;
		if (textValues != null)
		{
			for (int i = 0; i < textValues.length; i++)
			{
				// ops 1 and 5: the local player's stat given as the argument (1 a level), op 2: its base level
				if (textValues[i] != null && (textValues[i][0] == 1 || textValues[i][0] == 5))
				{
					// The argument is used as an index into the stats array, so it must be a valid
					// stat index.
					text = text.replace("%" + (i + 1), String.valueOf(ClientRuntime.localPlayer.stats[textValues[i][1]]));
				}
				else if (textValues[i] != null && textValues[i][0] == 2)
				{
					text = text.replace("%" + (i + 1), String.valueOf(ClientRuntime.localPlayer.baseStats[textValues[i][1]]));
				}
			}
		}
		if (hideInput)
		{
			// Masking happens after %n substitution, and tags count towards the length.
			text = "*".repeat(text.length());
		}
		if (this == Interfaces.focusedInput)
		{
			// A focused input gets a trailing star even when masked.
			text += "*";
		}
		int colour = hovered && hoverColour != 0 ? hoverColour : textColour;
		// The first baseline is the component's top, plus the text offset, plus the font ascent.
		int lineY = y + this.y + font.getAscent();
		List<String> lines = lines(text, font);
		if (type == 8)
		{
			int textWidth = 0;
			for (String line : lines)
			{
				textWidth = Math.max(textWidth, font.getTextWidth(TAG.matcher(line).replaceAll("")));
			}
			// kept inside the frame (a side tab's hover text would run past its right edge)
			x = Math.min(x, ClientRuntime.WIDTH - 2 - this.x - textWidth);
			// The background is black at alpha 200, with 2 pixels of margin on each side.
			Canvas2.fillGradientAlpha(x + this.x - 2, y + this.y - 2, textWidth + 4, lines.size() * (font.getAscent() + 2) + 4, 0, 0, 200);
		}
		for (String line : lines)
		{
			int lineX = x + this.x;
			if (alignment == 1)
			{
				// Centred on the width without tags, so colour tags do not shift the line.
				lineX += width / 2 - font.getTextWidth(TAG.matcher(line).replaceAll("")) / 2;
			}
			// A shadow of 0 draws a shadow; -1 draws none.
			drawLine(font, line, lineX, lineY, colour, shadow ? 0 : -1);
			lineY += font.getAscent() + 2;
		}
	}

	/**
	 * The lines of a text: breaks at "\n" (written as two characters) and {@code <br>}, and
	 * wrapped to the width where the component wraps its text.
	 */
	private List<String> lines(String text, Font font)
	{
		List<String> lines = new ArrayList<>();
		// Matches a literal backslash followed by n; the limit of -1 keeps empty trailing parts,
		// so "a<br>" gives two lines.
		for (String part : text.split("\\\\n|<br>", -1))
		{
			// Without wrapping, or with no width, each part is one line whatever its length.
			if (!(wrapText || multiline) || width <= 0)
			{
				lines.add(part);
				continue;
			}
			String line = "";
			for (String word : part.split(" "))
			{
				String longer = line.isEmpty() ? word : line + " " + word;
				// A single word wider than the width stays whole on its own line.
				if (!line.isEmpty() && font.getTextWidth(TAG.matcher(longer).replaceAll("")) > width)
				{
					lines.add(line);
					longer = word;
				}
				line = longer;
			}
			lines.add(line);
		}
		return lines;
	}

	/**
	 * Draws one line, changing colour at {@code <col=rrggbb>}, {@code </col>}, {@code @yel@} and
	 * {@code @or1@}; icons are left out.
	 */
	private static void drawLine(Font font, String line, int x, int y, int colour, int shadow)
	{
		int current = colour;
		int start = 0;
		Matcher tag = TAG.matcher(line);
		while (true)
		{
			boolean found = tag.find();
			// The text up to the tag is drawn in the colour in force before it.
			String part = line.substring(start, found ? tag.start() : line.length());
			font.drawString(part, x, y, current, shadow);
			x += font.getTextWidth(part);
			if (!found)
			{
				return;
			}
			start = tag.end();
			// Icon tags match none of these branches, so they are skipped and the colour is kept.
			if (tag.group(1) != null)
			{
				current = Integer.parseInt(tag.group(1), 16);
			}
			else if (tag.group().equals("</col>"))
			{
				current = colour;
			}
			else if (tag.group(2) != null)
			{
				// or1 is drawn as 0xffb000.
				current = tag.group(2).equals("yel") ? 0xffff00 : 0xffb000;
			}
		}
	}

	/**
	 * The topmost component under the point (pointX, pointY) that takes clicks, with this one
	 * drawn at x, y; a click on an arrow of a scrollbar scrolls and gives the scrolled component.
	 */
	public Widget find(int x, int y, int pointX, int pointY)
	{
		if (hidden || hiddenByTween)
		{
			return null;
		}
		x += offsetX;
		y += offsetY;
		if (children != null)
		{
			boolean scrolls = scrolls();
			boolean inside = pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
			// The arrows are the top and bottom 16 pixels of the right 16-pixel strip; a click
			// moves 30 pixels, kept between 0 and scrollHeight - height (a height of 100 in 300
			// stops at 200).
			if (scrolls && inside && pointX >= x + width - 16 && (pointY < y + 16 || pointY >= y + height - 16))
			{
				scrollPosition = Math.max(0, Math.min(scrollHeight - height, scrollPosition + (pointY < y + 16 ? -30 : 30)));
				return this;
			}
			// A layer that does not scroll checks its children even outside its own box; a
			// scrolling one does so only inside.
			if (!scrolls || inside)
			{
				int top = scrolls ? y - scrollPosition : y;
				// Last to first, because the last child drawn is on top.
				for (int i = children.length - 1; i >= 0; i--)
				{
					Widget child = widgets.get(children[i]);
					// Hover texts never take clicks, and a component that lists itself is not
					// searched again.
					Widget found = child == null || child == this || child.type == 8 ? null : child.find(x + childX[i], top + childY[i], pointX, pointY);
					if (found != null)
					{
						return found;
					}
				}
			}
		}
		// Uses the size in pixels, so a grid is hit over all its slots.
		boolean over = pointX >= x && pointY >= y && pointX < x + pixelWidth() && pointY < y + pixelHeight();
		return over && isClickable() ? this : null;
	}
}
