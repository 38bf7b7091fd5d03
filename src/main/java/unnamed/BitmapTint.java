/*
 * Recolours a sprite into a two-colour ramp picked by the dark and bright flags. Each pixel's
 * luminance sets its place between the ramp's darker and lighter end, and its alpha is kept.
 */
package unnamed;

final class BitmapTint {

	private BitmapTint() {}

	static Sprite accept( Sprite bitmap, boolean bright, boolean dark ) {
		if( bitmap == null || bitmap.pixels == null )
			return bitmap;

		// Works on a copy, so the input sprite's pixel array is left unchanged.
		final int[] pixels = bitmap.pixels.clone();

		for( int x = 0; x < pixels.length; x++ ) {
			int pixel = pixels[x];

			// Leave transparent, white and magenta pixels untouched
			if( pixel == 0
					|| pixel == 0xFFFFFFFF
					|| ( pixel & 0x00FFFFFF ) == 0x00FF00FF )
				continue;

			// The weights sum to 256, so the shift gives 0..255; grey 0x808080 gives 128*256 >> 8
			// = 128.
			int brightness = ( pixel >> 16 & 0xFF ) * 54 + ( pixel >> 8 & 0xFF ) * 183 + ( pixel & 0xFF ) * 19 >> 8;

			int m;

			// dark takes precedence when both flags are set.
			if( dark )
				m = 0x100B09;
			else if( bright )
				m = 0x32140C;
			else
				m = 0x180F0C;

			int n;

			if( dark )
				n = 0x493023;
			else if( bright )
				n = 0xF2BD62;
			else
				n = 0xC08A50;

			// Keeps the alpha and maps brightness onto a ramp from m to n; e.g. brightness = 255 gives
			// exactly n.
			pixels[x] = pixel & 0xFF000000
					| blend( m >> 16 & 0xFF, n >> 16 & 0xFF, brightness ) << 16
					| blend( m >> 8 & 0xFF, n >> 8 & 0xFF, brightness ) << 8
					| blend( m & 0xFF, n & 0xFF, brightness );
		}

		Sprite tinted = new Sprite( bitmap.offsetX, bitmap.offsetY, bitmap.pixelWidth, bitmap.pixelHeight, pixels );
		tinted.width = bitmap.width;
		tinted.height = bitmap.height;
		return tinted;
	}

	/**
	 * Linear interpolation over 0..255: c = 0 returns a and c = 255 returns b.
	 */
	private static int blend( int a, int b, int c ) {
		return a + ( b - a ) * c / 0xFF;
	}
}
