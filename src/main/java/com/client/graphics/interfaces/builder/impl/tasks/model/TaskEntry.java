/*
 * Holds a task's text, difficulty, rewards and the player's progress, and tells the task list
 * whether a filter hides it, judged by the claimed flag alone.
 */
package com.client.graphics.interfaces.builder.impl.tasks.model;

import java.util.List;

import com.client.model.GameItem;
import unnamed.TaskFilter;

/**
 * One achievement or diary task, as etc/achievements.json holds it, with the player's progress.
 */
public class TaskEntry
{
	private String title;
	private String description;
	private TaskDifficulty difficulty = TaskDifficulty.NONE;
	private String extraRewards;
	private List<GameItem> rewards;
	private List<String> progress;
	private boolean claimed;

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public TaskDifficulty getTaskDifficulty()
	{
		return difficulty;
	}

	public String getExtraRewards()
	{
		return extraRewards;
	}

	public List<GameItem> getRewards()
	{
		return rewards;
	}

	public List<String> getProgress()
	{
		return progress;
	}

	public void setProgress(List<String> progress)
	{
		this.progress = progress;
	}

	public boolean isClaimed()
	{
		return claimed;
	}

	/**
	 * Changing this flips which of the COMPLETED and INCOMPLETE filters hides the task.
	 */
	public void setClaimed(boolean claimed)
	{
		this.claimed = claimed;
	}

	/**
	 * Whether the filter leaves this task out of the list.
	 */
	public boolean isFiltered(TaskFilter filter)
	{
		// COMPLETED hides unclaimed tasks and INCOMPLETE hides claimed ones, so claimed counts as
		// completed here; any other filter hides nothing.
		switch (filter)
		{
			case COMPLETED:
				return !claimed;
			case INCOMPLETE:
				return claimed;
			default:
				return false;
		}
	}
}
