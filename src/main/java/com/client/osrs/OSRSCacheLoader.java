package com.client.osrs;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnimationTable;

/**
 * Sequence definitions built into the client, which take the place of the cache's entries of the
 * same id.
 */
public final class OSRSCacheLoader
{
	/**
	 * Keyed by sequence id; registering a second table with the same id replaces the first.
	 */
	private static final Map<Integer, AnimationTable> customSeqDefs = new HashMap<>();

	private OSRSCacheLoader()
	{
	}

	public static void registerCustomSeqDef(AnimationTable table)
	{
		customSeqDefs.put(table.id, table);
	}

	public static AnimationTable getCustomSeqDef(int id)
	{
		// Null when no built-in sequence has this id.
		return customSeqDefs.get(id);
	}
}
