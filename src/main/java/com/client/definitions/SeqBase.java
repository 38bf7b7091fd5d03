package com.client.definitions;

import lombok.Getter;
import lombok.Setter;

/**
 * An animation skeleton: per transform its type and the vertex labels it moves, and the index of
 * the origin transform that comes before it (-1 when none).
 */
@Getter
@Setter
public class SeqBase
{
	private int groupId;
	private int[] types;
	private int[][] groupLabels;
	/**
	 * Indexed by transform, like types and groupLabels; -1 marks a transform with no origin
	 * transform before it.
	 */
	private int[] previousOriginTransformByIndex;
}
