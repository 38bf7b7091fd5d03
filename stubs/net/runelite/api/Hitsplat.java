// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.api;

/**
 * A hit splat: its type id, the amount shown and the graphic id. The client builds it by
 * reflection through a public (int, int, int) constructor.
 */
public class Hitsplat
{
	private final int hitsplatType;
	private final int amount;
	private final int gfxId;

	public Hitsplat(int hitsplatType, int amount, int gfxId)
	{
		this.hitsplatType = hitsplatType;
		this.amount = amount;
		this.gfxId = gfxId;
	}

	public int getHitsplatType()
	{
		return hitsplatType;
	}

	public int getAmount()
	{
		return amount;
	}

	public int getGfxId()
	{
		return gfxId;
	}
}
