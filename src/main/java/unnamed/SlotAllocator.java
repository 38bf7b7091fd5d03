package unnamed;

/**
 * Builds an interface from a base id: the root component has the base id and each child takes
 * the next free id ({@link #reserveSlot()}); after a child is made, {@link #setPosition} places it
 * in the root. Building again starts the root's children over.
 */
public abstract class SlotAllocator
{
	private final int baseId;
	private int nextId;
	private int lastId;

	public SlotAllocator(int baseId)
	{
		this.baseId = baseId;
		// Children start right after the root's id; for example, base 500 gives children 501, 502
		// and so on.
		nextId = baseId + 1;
		// Emptying the root's children here is what lets building again start the root over.
		Widget.createWidget(baseId).setChildCount(0);
	}

	public abstract void build();

	public int reserveSlot()
	{
		// setPosition places lastId, so reserve a child's id just before placing that child.
		lastId = nextId;
		return nextId++;
	}

	/**
	 * The next id not taken.
	 */
	public int getNextOffset()
	{
		return nextId;
	}

	public Widget getWidget()
	{
		return Widget.createWidget(baseId);
	}

	/**
	 * Places the child made last at x, y in the root.
	 */
	public void setPosition(int x, int y)
	{
		// This places the id reserved last. If two ids are reserved before placing, only the
		// second is placed.
		getWidget().addChild(lastId, x, y);
	}

	public Widget createWidget(int id, Sprite sprite)
	{
		return Widget.addSprite(id, sprite);
	}

	public Widget createWidget(int id, int font, int colour, boolean centered, String text)
	{
		return Widget.addText(id, text, font, colour, centered, true);
	}

	public Widget createWidget(int id, int font, boolean visible, boolean centered, int colour, boolean shadow, int height, String text)
	{
		Widget widget = Widget.addText(id, text, font, colour, centered, shadow);
		// The text is hidden only when visible is false.
		widget.hidden = !visible;
		widget.height = height;
		return widget;
	}

	public Widget addWidget(int id, String text, int font, int colour, boolean centered, boolean shadow)
	{
		return Widget.addText(id, text, font, colour, centered, shadow);
	}

	public Widget addBox(int id, int colour, int colour2, int alpha, int width, int height)
	{
		return Widget.addBox(id, colour, colour2, alpha, width, height);
	}

	/**
	 * An item grid of {@code columns x rows} slots with the given right-click actions.
	 */
	public Widget createItemContainer(int id, int columns, int rows, int padX, int padY, boolean swappable, String[] actions)
	{
		Widget widget = Widget.addItemGrid(id, columns, rows, padX, padY, swappable, false);
		widget.actions = actions;
		return widget;
	}

	/**
	 * Places an existing component at x, y in the root.
	 */
	public void addWidget(int id, int x, int y)
	{
		getWidget().addChild(id, x, y);
	}
}
