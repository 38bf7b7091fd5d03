/*
 * Reads itemstats.dat from the data directory and fills the static items table, indexed by item
 * id, with one ItemStats per line after a [STATS] header. Each line gives five attack and five
 * defence bonuses, then strength, prayer, speed and weight. Entries stay null until loadItemStats
 * fills them.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ItemStats {
	public int prayerBonus;
	public int strengthBonus;
	public int speedBonus;
	public int examineValue;
	public int itemId;
	public int type;
	public int[] attackBonuses;
	public int[] defenceBonuses;
	public int[][] extraBonuses;
	public int weight;
	public transient boolean modified;
	public String name;

	public static final int STAT_INDEX_0 = 0;
	public static final int STAT_INDEX_1 = 1;
	public static final int STAT_INDEX_2 = 2;
	public static final int STAT_INDEX_3 = 3;
	public static final int STAT_INDEX_4 = 4;

	/**
	 * Falls back to 35000 slots when maxItems is zero or negative; an id outside the table throws
	 * ArrayIndexOutOfBoundsException, which the IOException catch does not handle.
	 */
	public static ItemStats[] items = new ItemStats[GameConfig2.maxItems > 0 ? GameConfig2.maxItems
			: 35000];

	public ItemStats(int itemId, int type) {
		modified = false;
		this.itemId = itemId;
		this.attackBonuses = new int[] { 0, 0, 0, 0, 0 };
		this.defenceBonuses = new int[] { 0, 0, 0, 0, 0 };
		this.weight = 0;
		this.strengthBonus = 0;
		this.prayerBonus = 0;
		this.speedBonus = 0;
		this.examineValue = 0;
		this.type = type;
	}

	// set to 1 once the [STATS] header has been read; also used as the item type
	private static int section = 0;

	public static void loadItemStats() {
		try {
			File file = new File(DataPaths.getDirectory() + "itemstats.dat");
			FileReader fileReader = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fileReader);

			String line;
			while ((line = bufferedReader.readLine()) != null) {
				if (line.equals("[STATS]")) {
					// Lines before the header are ignored; once set, section stays 1 and becomes
					// each item's type.
					section =1;
				} else {
					if (section == 1) {
						// id, 5 attack bonuses, 5 defence bonuses, strength, prayer, speed, weight
						String[] parts = line.split(" ");
						int index2 = 0;
						int id = Integer.parseInt(parts[index2++]);
						// A repeated id replaces the earlier entry.
						items[id] = new ItemStats(id, section);
						for (int k = 0; k < 5; k++) {
							items[id].attackBonuses[k] = Integer.parseInt(parts[index2++]);
						}
						for (int k = 0; k < 5; k++) {
							items[id].defenceBonuses[k] = Integer.parseInt(parts[index2++]);
						}
						items[id].strengthBonus = Integer.parseInt(parts[index2++]);
						items[id].prayerBonus = Integer.parseInt(parts[index2++]);
						items[id].speedBonus = Integer.parseInt(parts[index2++]);
						items[id].weight = Integer.parseInt(parts[index2++]);

					}

				}

			}
			fileReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
