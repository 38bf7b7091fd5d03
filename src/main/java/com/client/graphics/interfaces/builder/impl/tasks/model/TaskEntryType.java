package com.client.graphics.interfaces.builder.impl.tasks.model;

/**
 * The two lists of tasks.
 */
public enum TaskEntryType
{
	/**
	 * Each constant names one list of tasks.
	 */
	ACHIEVEMENTS,
	DIARIES
}
