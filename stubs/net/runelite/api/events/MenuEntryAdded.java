// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.api.events;

/**
 * Posted when the client adds a menu entry. The entry is the client's own menu entry object
 * (the host's MenuEntry type is not part of this stand-in), hence Object.
 */
public class MenuEntryAdded
{
	private final Object menuEntry;

	public MenuEntryAdded(Object menuEntry)
	{
		this.menuEntry = menuEntry;
	}

	public Object getMenuEntry()
	{
		return menuEntry;
	}

	@Override
	public String toString()
	{
		return "MenuEntryAdded " + menuEntry;
	}
}
