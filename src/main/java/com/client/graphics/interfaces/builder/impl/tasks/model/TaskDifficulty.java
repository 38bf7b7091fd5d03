/*
 * Difficulty grades of a task; NONE is the value a TaskEntry starts with.
 */
package com.client.graphics.interfaces.builder.impl.tasks.model;

public enum TaskDifficulty
{
	NONE,
	EASY,
	MEDIUM,
	HARD
}
