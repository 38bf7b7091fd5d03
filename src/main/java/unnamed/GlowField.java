/*
 * Draws 100 soft glowing particles into the shared Canvas2 pixel buffer, rising from below the
 * bottom edge to above the top edge and swaying sideways, for the given time. Each particle's
 * size, phase, speed and colour come from hash of its index, so the same time and canvas state
 * always give the same frame. render computes each particle's position and strength, dims it over
 * two central screen regions, and passes it to drawBlob. drawBlob alpha-blends the particle over
 * the existing pixels, limited to the Canvas2 clip rectangle.
 */
package unnamed;

final class GlowField {
    private static final int STEP_COUNT = 100;
    private static final double TWO_PI = Math.PI * 2.0;

    private GlowField() {
    }

    // Draws rising, swaying glow particles into the canvas pixels for the given time in milliseconds.
    static void render(long time) {
        int[] pixels = Canvas2.pixels;
        int width = Canvas2.width;
        int height = Canvas2.height;
        // The long cast keeps width * height from overflowing int before it is compared with the
        // buffer length.
        if (pixels == null || width <= 0 || height <= 0 || pixels.length < (long) width * height) {
            return;
        }
        double seconds = time / 1000.0;
        // Scales offsets and radii against a 765x503 reference; a 1530x503 canvas gives min(2.0,
        // 1.0) = 1.0.
        double scale = Math.min(width / 765.0, height / 503.0);
        int minX = java.lang.Math.max(0, Canvas2.clipMinX);
        int minY = java.lang.Math.max(0, Canvas2.clipMinY);
        // The clip maximum is exclusive, so subtracting 1 makes maxX and maxY inclusive bounds for
        // drawBlob's loops.
        int maxX = java.lang.Math.min(width, Canvas2.clipMaxX) - 1;
        int maxY = java.lang.Math.min(height, Canvas2.clipMaxY) - 1;
        if (maxX < minX || maxY < minY) {
            return;
        }

        for (int blob = 0; blob < STEP_COUNT; blob++) {
            double sizeRand = hash((blob * 71) + 13);
            double phase = hash((blob * 97) + 41);
            double speed = hash((blob * 131) + 7);
            // Cycle position in [0, 1): the period runs from 13 seconds at speed 0 to 28 seconds
            // at speed 1.
            double fract = fract((seconds / (13.0 + speed * 15.0)) + phase);

            double x = width * (0.035 + sizeRand * 0.93);
            x += Math.sin((seconds * (0.24 + speed * 0.28)) + (phase * TWO_PI)) * (8.0 + sizeRand * 16.0) * scale;
            x += Math.sin((fract * TWO_PI) + (blob * 0.8)) * 3.5 * scale;

            // At fract 0 the particle sits at height + 12*scale, just below the bottom edge. At
            // fract 1 it sits at -12*scale, just above the top edge.
            double y = (height + 12.0 * scale) - fract * (height + 24.0 * scale);

            // sin(PI*fract) fades the particle in and out over its cycle. The flicker factor
            // swings between 0.44 and 1.0, so a base of 78 yields 34 to 78 at mid-cycle.
            int power = (int) ((32.0 + sizeRand * 46.0) * Math.sin(Math.PI * fract)
                    * (0.72 + 0.28 * Math.sin((seconds * (1.2 + (speed))) + (blob * 2.1))));
            if (power <= 0) {
                continue;
            }

            // Dim particles passing over the central areas of the screen.
            double xn = x / width;
            double yn = y / height;
            if (xn > 0.34 && xn < 0.66 && yn > 0.28 && yn < 0.77) {
                power = (int) (power * 0.24);
            } else if (xn > 0.34 && xn < 0.66 && yn < 0.23) {
                power = (int) (power * 0.18);
            }
            if (power <= 0) {
                continue;
            }

            int colour = colorFor(hash((blob * 43) + 101));
            double radius = (1.75 + speed * 2.0) * scale;
            // Indices 0, 9, 18 and so on get a fixed larger radius and 30% more power, capped at
            // 105.
            if (blob % 9 == 0) {
                radius = 3.4 * scale;
                power = java.lang.Math.min(105, (int) (power * 1.3));
            }
            drawBlob(pixels, width, height, minX, minY, maxX, maxY, (int) Math.round(x), (int) Math.round(y), radius, colour, power);
        }
    }

    private static void drawBlob(int[] pixels, int width, int height, int minX, int minY, int maxX, int maxY, int centreX, int centreY, double radius, int colour, int power) {
        // Soft halo width, at least 2. For radius 2, fade is 3.6, outer is 5.6, and the box spans
        // 6 pixels each side.
        double fade = Math.max(2.0, radius * 1.8);
        double outer = radius + fade;
        int startX = java.lang.Math.max(minX, centreX - (int) Math.ceil(outer));
        int startY = java.lang.Math.max(minY, centreY - (int) Math.ceil(outer));
        int endX = java.lang.Math.min(maxX, centreX + (int) Math.ceil(outer));
        int endY = java.lang.Math.min(maxY, centreY + (int) Math.ceil(outer));

        int red = colour >> 16 & 0xFF;
        int green = colour >> 8 & 0xFF;
        int blue = colour & 0xFF;
        double invOuter = 1.0 / outer;

        for (int y = startY; y <= endY; y++) {
            double dy = y - centreY;
            for (int x = startX; x <= endX; x++) {
                double dx = x - centreX;
                double distance = Math.sqrt(dx * dx + dy * dy);
                if (distance >= outer) {
                    continue;
                }
                double falloff = 1.0 - distance * invOuter;
                // Squared halo falloff plus a linear core inside radius. At the centre with power
                // 100, alpha is 62 + 55 = 117.
                double alpha = falloff * falloff * power * 0.62;
                if (distance < radius) {
                    alpha += (1.0 - distance / radius) * power * 0.55;
                }
                int a = (int) alpha;
                if (a <= 0) {
                    continue;
                }
                int index = x + y * width;
                int current = pixels[index];
                int cr = current >> 16 & 0xFF;
                int cg = current >> 8 & 0xFF;
                int cb = current & 0xFF;
                int inv = 255 - a;
                // Weighted blend out of 255; adding 127 rounds to nearest instead of truncating.
                int nr = (red * a + cr * inv + 127) / 255;
                int ng = (green * a + cg * inv + 127) / 255;
                int nb = (blue * a + cb * inv + 127) / 255;
                pixels[index] = nr << 16 | ng << 8 | nb;
            }
        }
    }

    private static int colorFor(double roll) {
        // Roughly 65% warm, 23% teal and 12% violet for uniform rolls.
        if (roll < 0.65) {
            return 0xFFD184;
        }
        if (roll < 0.88) {
            return 0xA9D9CE;
        }
        return 0xC1A0D7;
    }

    private static double fract(double value) {
        return value - Math.floor(value);
    }

    // Mixes the integer into a pseudo-random value in [0, 1].
    private static double hash(int value) {
        // Multiply and xor-shift steps spread the index bits. The low 24 bits divided by 16777215
        // map into [0, 1].
        long x = value * -7046029254386353131L;
        x = (x ^ x >>> 30) * -4658895280553007687L;
        x = x ^ x >>> 27;
        return (x & 0xFFFFFFL) / 16777215.0;
    }
}
