package unnamed;

import com.client.definitions.SeqBase;

/**
 * Decodes a skeleton: the transform count, each transform's type, then each transform's vertex
 * labels (a count and the labels), all in single bytes.
 */
public class FrameCodec
{
	public void decode(Buffer buffer, SeqBase base)
	{
		int count = buffer.readUnsignedByte();
		// All sections share one count: every type comes first, then every label list.
		int[] types = new int[count];
		int[][] labels = new int[count][];
		int[] previousOrigin = new int[count];
		for (int i = 0; i < count; i++)
		{
			types[i] = buffer.readUnsignedByte();
		}
		for (int i = 0; i < count; i++)
		{
			labels[i] = new int[buffer.readUnsignedByte()];
			for (int j = 0; j < labels[i].length; j++)
			{
				labels[i][j] = buffer.readUnsignedByte();
			}
		}
		// -1 marks a transform that has no origin transform before it.
		int origin = -1;
		for (int i = 0; i < count; i++)
		{
			// Recorded before updating, so each entry holds the last origin strictly earlier. For
			// example, the types origin, other, origin give -1, 0, 0.
			previousOrigin[i] = origin;
			if (types[i] == TransformType.ORIGIN.getValue())
			{
				origin = i;
			}
		}
		base.setTypes(types);
		base.setGroupLabels(labels);
		base.setPreviousOriginTransformByIndex(previousOrigin);
	}
}
