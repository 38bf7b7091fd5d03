package com.client.model;

/**
 * An item and how many of it.
 */
public class GameItem
{
	/**
	 * Both are fixed at construction and never change.
	 */
	private final int id;
	private final int amount;

	public GameItem(int id, int amount)
	{
		this.id = id;
		this.amount = amount;
	}

	public int getId()
	{
		return id;
	}

	public int getAmount()
	{
		return amount;
	}
}
