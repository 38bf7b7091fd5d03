/*
 * Loads graphics-related ids and color values from one archive record into public fields. decode
 * reads opcode-tagged entries until opcode 0, and each opcode fills a fixed group of fields in a
 * fixed read order. Fields an entry never sets keep their defaults: -1 for the ids, 0 for
 * colorModifications. toString prints every field.
 */
package unnamed;

import java.util.Arrays;

public class GraphicsDefaults
{
	public int compass = -1;
	public int field4588 = -1;
	public int mapScenes = -1;
	public int headIconsPk = -1;
	public int headIconArchive = -1;
	public int field4587 = -1;
	public int field4591 = -1;
	public int field4589 = -1;
	public int field4590 = -1;
	public int field4586 = -1;
	public int field4592 = -1;
	public int[][] colorModifications = new int[3][5];
	public int field4593 = -1;
	public int field4594 = -1;

	public void decode(Archive archive)
	{
		byte[] data = archive.getBytes(ArchiveKeys.DEFAULTS.graphics);
		Buffer stream = new Buffer(data);

		// Opcode-tagged entries, terminated by opcode 0
		while(true) {
			int opcode = stream.readUnsignedByte();
			if(opcode == 0) {
				return;
			}

			switch(opcode)
			{
				// The read still advances the stream past this entry's payload, so the next opcode
				// comes from the right position.
				case 1:
					// value is read and discarded
					stream.readMedium();
					break;
				case 2:
					compass = stream.readId();
					field4588 = stream.readId();
					mapScenes = stream.readId();
					headIconsPk = stream.readId();
					headIconArchive = stream.readId();
					field4587 = stream.readId();
					field4591 = stream.readId();
					field4589 = stream.readId();
					field4590 = stream.readId();
					field4586 = stream.readId();
					field4592 = stream.readId();
					break;
				case 3:
					// Fills 3 rows of 5 values in row order, so this entry holds 15 values.
					for (int i = 0; i < colorModifications.length; i++)
					{
						for (int ii = 0; ii < colorModifications[i].length; ii++)
						{
							colorModifications[i][ii] = stream.readMedium();
						}
					}
					break;
				// The switch has no default, so any other opcode reads no payload and the next
				// byte is taken as an opcode.
				case 4:
					field4593 = stream.readId();
					field4594 = stream.readId();
			}
		}
	}

	@Override
	public String toString() {
		return "GraphicsDefaults(" +
				"compass=" + compass +
				", field4588=" + field4588 +
				", mapScenes=" + mapScenes +
				", headIconsPk=" + headIconsPk +
				", headIconArchive=" + headIconArchive +
				", field4587=" + field4587 +
				", field4591=" + field4591 +
				", field4589=" + field4589 +
				", field4590=" + field4590 +
				", field4586=" + field4586 +
				", field4592=" + field4592 +
				", colorModifications=" + Arrays.deepToString(colorModifications) +
				", field4593=" + field4593 +
				", field4594=" + field4594 +
				")";
	}
}
