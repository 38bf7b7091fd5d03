/*
 * Decodes a packed sprite archive into shared static arrays. The frame count comes from the last
 * two bytes. Per-frame origins and sizes come from a trailer block just before it, and the palette
 * sits just before that trailer. Pixel indices are read from the start of the data. Each call to
 * load(byte[]) overwrites the previous archive's state, so callers must copy what they need first.
 * A separate name-keyed cache builds each Sprite once.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpriteLoader {

	public static int[] palette;

	public static int[] originsX;

	public static int[] originsY;

	public static int[] widths;

	public static int[] heights;

	public static byte[][] framePixels;

	public static int frameCount;

	public static int flagsStart;

	public static int pixelStart;

	public static void load(byte[] data) {
		var reader = new Buffer(data);

		// parse footer
		reader.pos = data.length - 2;

		// parse metadata
		frameCount = reader.readUnsignedShort();
		originsX = new int[frameCount];
		originsY = new int[frameCount];
		widths = new int[frameCount];
		heights = new int[frameCount];
		framePixels = new byte[frameCount][];
		// The trailer is 2+2+1 header bytes, then four shorts per frame, then the 2-byte count.
		// With 3 frames and 100 bytes it starts at 69, and its 29 bytes end exactly at 98.
		reader.pos = data.length - 7 - frameCount * 8;
		flagsStart = reader.readUnsignedShort();
		pixelStart = reader.readUnsignedShort();
		// Masking and adding one gives a size from 1 to 256.
		int paletteSize = (reader.readUnsignedByte() & 0xff) + 1;

		// parse origins_x
		for (int index = 0; index < frameCount; index++) {
			originsX[index] = reader.readUnsignedShort();
		}

		// parse origins_y
		for (int index = 0; index < frameCount; index++) {
			originsY[index] = reader.readUnsignedShort();
		}

		// parse widths
		for (int index = 0; index < frameCount; index++) {
			widths[index] = reader.readUnsignedShort();
		}

		// parse heights
		for (int index = 0; index < frameCount; index++) {
			heights[index] = reader.readUnsignedShort();
		}

		// parse palette
		reader.pos = data.length - 7 - frameCount * 8 - (paletteSize - 1) * 3;
		palette = new int[paletteSize];
		// A stored 0 is bumped to 1, so only the unstored index 0 holds 0.
		for (int index = 1; index < paletteSize; index++) {
			palette[index] = reader.readMedium();
			if (palette[index] == 0) {
				palette[index] = 1;
			}
		}

		// parse pixel data
		reader.pos = 0;
		for (int index = 0; index < frameCount; index++) {
			int width = widths[index];
			int height = heights[index];
			// The multiplication is done in long so large dimensions cannot overflow int. The
			// minus one leaves room for the flags byte.
			if ((long) height * width > data.length - reader.pos - 1) {
				throw new IllegalArgumentException("sprite frame " + index + " exceeds data length");
			}
			int size = height * width;
			var pixels = new byte[size];
			framePixels[index] = pixels;
			int flags = reader.readUnsignedByte();
			boolean columnMajor = (flags & 0x01) != 0;
			boolean ignoreAlpha = (flags & 0x02) != 0;
			if (!columnMajor) {
				for (int pixel = 0; pixel < size; pixel++) {
					pixels[pixel] = reader.readByte();
				}
			} else {
				for (int column = 0; column < width; column++) {
					for (int row = 0; row < height; row++) {
						// Column-major input is written into row-major order.
						pixels[column + width * row] = reader.readByte();
					}
				}
			}

			// skip the extra per-pixel bytes
			if (ignoreAlpha) {
				reader.pos += size;
			}
		}
	}

	private static final Map<String, Sprite> byName = new ConcurrentHashMap<>();

	/**
	 * The sprite known by this name (loaded once).
	 */
	public static Sprite load(String name) {
		// computeIfAbsent on ConcurrentHashMap runs the constructor atomically, so concurrent
		// callers share one Sprite per name.
		return byName.computeIfAbsent(name, Sprite::new);
	}

	public static boolean isLoaded(String name) {
		return byName.containsKey(name);
	}
}
