package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sequence definition format: opcodes until 0. 1: the frame count (two bytes), the frame
 * lengths, the low and then the high two bytes of each frame id; 2: the loop offset (two bytes);
 * 3: the interleave order (a count and one byte per label); 5: the priority (one byte); 11: the
 * reply mode (one byte); 13: the skeletal animation id (int); 15: the skeletal length (int); 16: the
 * frames' sound codes (a count, two bytes, then an int each); 17: the sounds to pick from by weight
 * (a count of frames, one byte; per frame its index, two bytes, a count, one byte, and per sound its
 * id, two bytes, then its weight, delay, range and volume, one byte each).
 */
public class DefinitionEncoder implements DefinitionCodec
{
	@Override
	public void decode(Buffer buffer, AnimationTable table)
	{
		while (true)
		{
			// Reads opcodes until a 0. A repeated opcode overwrites what an earlier one set.
			int opcode = buffer.readUnsignedByte();
			if (opcode == 0)
			{
				return;
			}
			if (opcode == 1)
			{
				int count = buffer.readUnsignedShort();
				// Both arrays share the one count; a count of 0 leaves them empty.
				table.frameLengths = new int[count];
				table.frameIDs = new int[count];
				for (int i = 0; i < count; i++)
				{
					table.frameLengths[i] = buffer.readUnsignedShort();
				}
				for (int i = 0; i < count; i++)
				{
					// All the low halves come first, and the high halves follow in a second pass.
					table.frameIDs[i] = buffer.readUnsignedShort();
				}
				for (int i = 0; i < count; i++)
				{
					// Adding the shifted high half acts as OR, since the low half is at most
					// 0xFFFF. For example, low 5 and high 2 give 131077.
					table.frameIDs[i] += buffer.readUnsignedShort() << 16;
				}
			}
			else if (opcode == 2)
			{
				table.loopOffset = buffer.readUnsignedShort();
			}
			else if (opcode == 3)
			{
				// The count is one byte, so there are at most 255 labels.
				table.interleaveOrder = new int[buffer.readUnsignedByte()];
				for (int i = 0; i < table.interleaveOrder.length; i++)
				{
					table.interleaveOrder[i] = buffer.readUnsignedByte();
				}
			}
			else if (opcode == 5)
			{
				table.priority = buffer.readUnsignedByte();
			}
			else if (opcode == 11)
			{
				table.replyMode = buffer.readUnsignedByte();
			}
			else if (opcode == 13)
			{
				table.skeletalId = buffer.readInt();
			}
			else if (opcode == 15)
			{
				table.skeletalLength = buffer.readInt();
			}
			else if (opcode == 16)
			{
				// A two-byte count, then a four-byte int for each code.
				table.soundCodes = new int[buffer.readUnsignedShort()];
				for (int i = 0; i < table.soundCodes.length; i++)
				{
					table.soundCodes[i] = buffer.readInt();
				}
			}
			else if (opcode == 17)
			{
				// A fresh map replaces any map from an earlier opcode 17.
				table.soundEffects = new HashMap<>();
				for (int frames = buffer.readUnsignedByte(); frames > 0; frames--)
				{
					// When the same frame index appears twice, computeIfAbsent puts both lists'
					// sounds together.
					List<SoundEffectEntry> sounds = table.soundEffects.computeIfAbsent(buffer.readUnsignedShort(), frame -> new ArrayList<>());
					for (int count = buffer.readUnsignedByte(); count > 0; count--)
					{
						// Java evaluates arguments left to right, so the five reads follow the
						// format's order.
						sounds.add(new SoundEffectEntry(buffer.readUnsignedShort(), buffer.readUnsignedByte(), buffer.readUnsignedByte(),
							buffer.readUnsignedByte(), buffer.readUnsignedByte()));
					}
				}
			}
			else
			{
				// An unknown opcode stops decoding, because its length is unknown and the bytes
				// after it would be misread.
				throw new IllegalArgumentException("Unknown sequence opcode " + opcode);
			}
		}
	}
}
