package unnamed;

/**
 * The filter of an instrument: a feed-forward side (direction 0, its zeros) and a feedback side
 * (direction 1, its poles), each up to 15 pairs of complex-conjugate roots given by a frequency
 * (0..65535 for 0 to half the sample rate) and a radius (0..65535 for 0 to 1) at the start and the
 * end of the sound, with a gain (0..65535 for 0 to 1) at both ends. The filter envelope moves them
 * from start to end; {@link #compute} turns one point of that move into the coefficient tables that
 * the synthesizers read.
 */
public class SynthFilter {

    /** The gain of the current input sample, 16.16 fixed point. */
    static int forwardGain;
    /** Per direction, the coefficients of the earlier samples (inputs, outputs), 16.16 fixed point. */
    static int[][] coefficients = new int[2][30];

    int[] pairs = new int[2];
    int[] gains = new int[2];
    /** [direction][0 start, 1 end][pair] */
    int[][][] frequencies = new int[2][2][15];
    int[][][] radii = new int[2][2][15];

    /**
     * Fills the coefficients of one direction for the point {@code t} (0 start, 1 end) and returns
     * its order; direction 0 also sets the forward gain and scales its coefficients by it.
     */
    final int compute(int direction, float t) {
        // The gain runs linearly from start to end: gains 0 and 65536 at t 0.5 give 0.5.
        double gain = (gains[0] + (gains[1] - gains[0]) * t) / 65536.0;
        if (direction == 0) {
            // Only direction 0 sets forwardGain, so compute(0, t) must run for the gain to match
            // t.
            forwardGain = (int) (gain * 65536.0);
        }
        // Two roots per pair; with no pairs the order is 0 and no coefficient is written.
        int order = pairs[direction] * 2;
        // Polynomial in z^-1; poly[0] is the constant term 1.
        double[] poly = new double[order + 1];
        poly[0] = 1.0;
        for (int pair = 0; pair < pairs[direction]; pair++) {
            // Frequency 0..65535 maps to an angle of 0..pi: 32768 gives pi/2, so b1 is 0.
            double frequency = frequencies[direction][0][pair] + (frequencies[direction][1][pair] - frequencies[direction][0][pair]) * t;
            double radius = (radii[direction][0][pair] + (radii[direction][1][pair] - radii[direction][0][pair]) * t) / 65536.0;
            // multiplies in the section 1 - 2r cos(theta) z^-1 + r^2 z^-2 of the root pair
            double b1 = -2.0 * radius * Math.cos(Math.PI * frequency / 65536.0);
            double b2 = radius * radius;
            // Runs from the top down so poly[k-1] and poly[k-2] still hold the product before this
            // pair.
            for (int k = pair * 2 + 2; k >= 1; k--) {
                poly[k] += b1 * poly[k - 1] + (k >= 2 ? b2 * poly[k - 2] : 0.0);
            }
        }
        // Only the feed-forward side is scaled by the gain; feedback coefficients are left as they
        // are.
        double scale = direction == 0 ? gain : 1.0;
        for (int k = 0; k < order; k++) {
            // poly[0] is not stored: coefficients[k] is poly[k+1] in 16.16, so 0.5 becomes 32768.
            coefficients[direction][k] = (int) Math.round(poly[k + 1] * scale * 65536.0);
        }
        return order;
    }

    /**
     * Reads the filter: a byte with the pair counts (feed-forward in the high four bits); when not
     * 0, the start and end gains, a byte saying whether the roots move, the start roots (frequency,
     * radius) of both directions, the end roots when they move, and the envelope's segments when
     * anything moves.
     */
    final void decode(Buffer buffer, SoundEnvelope envelope) {
        int counts = buffer.readUnsignedByte();
        // 0x21 gives 2 feed-forward pairs and 1 feedback pair; a nibble's 15 at most fits the
        // arrays.
        pairs[0] = counts >> 4;
        pairs[1] = counts & 15;
        // With no pairs nothing more is read, and the gains and roots keep their earlier values.
        if (counts == 0) {
            return;
        }
        gains[0] = buffer.readUnsignedShort();
        gains[1] = buffer.readUnsignedShort();
        boolean moving = buffer.readUnsignedByte() != 0;
        // All start roots come first, then all end roots; within each, direction 0 comes before 1.
        for (int end = 0; end < (moving ? 2 : 1); end++) {
            for (int direction = 0; direction < 2; direction++) {
                for (int pair = 0; pair < pairs[direction]; pair++) {
                    frequencies[direction][end][pair] = buffer.readUnsignedShort();
                    radii[direction][end][pair] = buffer.readUnsignedShort();
                }
            }
        }
        if (!moving) {
            for (int direction = 0; direction < 2; direction++) {
                // Still roots copy start to end, so the interpolation gives the start roots at any
                // t.
                frequencies[direction][1] = frequencies[direction][0].clone();
                radii[direction][1] = radii[direction][0].clone();
            }
        }
        // Segments are only stored when something changes over the sound; reading them otherwise
        // would misread the buffer.
        if (moving || gains[0] != gains[1]) {
            envelope.readSegments(buffer);
        }
    }
}
