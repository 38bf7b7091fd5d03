package com.client.definitions;

import lombok.Getter;
import lombok.Setter;

/**
 * One animation frame: the skeleton transforms it applies ({@code bases}, {@code baseCount} of them)
 * with their x, y and z values.
 */
@Getter
@Setter
public class SeqFrame
{
	private int frameFileId;
	private SeqBase base;
	private int frameCount;
	private int baseCount;
	/**
	 * Holds baseCount transform indexes; the x, y and z modifiers at the same index belong to each
	 * one.
	 */
	private int[] bases;
	private int[] xModifier;
	private int[] yModifier;
	private int[] zModifier;
}
