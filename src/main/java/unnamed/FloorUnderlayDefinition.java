package unnamed;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import net.runelite.rs.api.RSFloorUnderlayDefinition;

/// The definition of a floor underlay, the base colour of a terrain tile.
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class FloorUnderlayDefinition extends DualNode implements RSFloorUnderlayDefinition {
	/// The cache storing the underlay definition for a given ID
	public static HashTable cache = new HashTable(64);
	/**
	 * One second between retries of a missing file.
	 */
	private static final long CONFIG_RETRY_DELAY_NANOS = 1_000_000_000L;

	/// The 24-bit RGB colour of this floor underlay.
	int rgb = 0;

	/// The ID of this floor underlay.
	public int id;

	/// The hue of this floor underlay.
	public int hue;

	/// The saturation level of this floor underlay.
	public int saturation;

	/// The lightness level of this floor underlay.
	public int lightness;

	/// The chroma-based multiplier applied to the hue.
	public int hueMultiplier;
	private boolean configMissing;
	private long configRetryAtNanos;

	public boolean isConfigMissing()
	{
		return configMissing;
	}

	/**
	 * Convert stored 24-bit RGB to hue, saturation, and lightness values.
	 */
	void computeHsl()
	{
		rgbToHsl(rgb);
	}

	void decode(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			// Opcode 0 ends the definition.
			if (opcode == 0) {
				return;
			}

			decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(Buffer buffer, int opcode) {
		if (opcode == 1) {
			rgb = buffer.readMedium();
		}
	}

	public static FloorUnderlayDefinition getFloorUnderlay(int id) {
		FloorUnderlayDefinition underlay = (FloorUnderlayDefinition) cache.get(id);
		long nanoTime = System.nanoTime();
		// A cached entry is reused unless it was marked missing and its retry time has passed; a
		// fresh definition then replaces it in the cache.
		if (underlay == null || (underlay.configMissing && nanoTime >= underlay.configRetryAtNanos)) {
			byte[] bs = ArchiveStore.archive == null ? null : ArchiveStore.archive.getFile(ConfigGroup.UNDERLAY, id);
			underlay = new FloorUnderlayDefinition();
			if (bs != null) {
				underlay.decode(new Buffer(bs));
			} else {
				// Only when no file bytes were found does this decide whether to retry later; the
				// retry time is set even when the flag is false.
				underlay.configMissing = isMissing(ConfigGroup.UNDERLAY.id(), id);
				underlay.configRetryAtNanos = nanoTime + CONFIG_RETRY_DELAY_NANOS;
			}
			// This runs even without data, so a missing underlay becomes black (rgb 0) with
			// lightness 0.
			underlay.computeHsl();
			underlay.id = id;
			cache.put(underlay, id);
		}
		return underlay;
	}

	/// Whether the file is expected to exist, so a later lookup should be retried.
	private static boolean isMissing(int group, int file)
	{
		if (ArchiveStore.archive != null && ArchiveStore.archive.isLoaded())
		{
			if (!ArchiveStore.archive.hasGroup(group))
			{
				// A group the archive lacks is treated as not expected, so no retry happens.
				return false;
			}

			int[] childIds = ArchiveStore.archive.getFileIds(group);
			// A group with no child list is assumed to hold the file.
			if (childIds == null)
			{
				return true;
			}

			for (int childId : childIds)
			{
				if (childId == file)
				{
					return true;
				}
			}
			return false;
		}
		// An absent or unloaded archive counts as missing, so the lookup is retried once it loads.
		return true;
	}

	/// Converts an RGB colour to its HSL components.
	void rgbToHsl(int rgb) {
		// Dividing by 256 keeps each channel in [0, 255/256].
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hueSector = 0.0D;
		double sat = 0.0D;
		double light = (max + min) / 2.0D;
		if (min != max) {
			if (light < 0.5D) {
				sat = (max - min) / (min + max);
			}

			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			if (red == max) {
				// This is negative when blue exceeds green, which gives a negative hue.
				hueSector = (green - blue) / (max - min);
			} else if (green == max) {
				hueSector = 2.0D + (blue - red) / (max - min);
			} else if (blue == max) {
				hueSector = 4.0D + (red - green) / (max - min);
			}
		}

		double hueFraction = hueSector / 6.0D;
		saturation = (int) (sat * 256.0D);
		lightness = (int) (light * 256.0D);
		if (saturation < 0) {
			saturation = 0;
		} else if (saturation > 255) {
			saturation = 255;
		}

		if (lightness < 0) {
			lightness = 0;
		} else if (lightness > 255) {
			lightness = 255;
		}

		if (light > 0.5D) {
			hueMultiplier = (int) (512.0D * sat * (1.0D - light));
		} else {
			hueMultiplier = (int) (512.0D * light * sat);
		}

		// The floor of 1 keeps greys valid: saturation 0 gives multiplier 0, raised to 1, and hue
		// 0.
		if (hueMultiplier < 1) {
			hueMultiplier = 1;
		}

		// For pure red 0xFF0000, lightness is about 0.498, saturation 1 and multiplier 255, so hue
		// is 0.
		hue = (int) (hueMultiplier * hueFraction);
	}
}
