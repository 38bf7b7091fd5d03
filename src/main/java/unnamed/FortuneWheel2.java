/*
 * Draws a prize wheel with slice arcs, prize icons, a hub face and a top pointer, and spins it so
 * a chosen slot ends under the pointer. Callers set the prizes and target slot with setPrizes and
 * setIndex, start the spin with init, then call draw every frame. Each draw first runs update,
 * which advances the shared angle field along an easing curve until the spin ends and the result
 * is sent out.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.concurrent.ThreadLocalRandom;

public class FortuneWheel2 {
    private final int width, height;
    private final int slotCount;
    private final double sliceAngle;

    /**
     * Current wheel rotation in degrees. It is added to every slice and icon position, so it turns
     * the whole wheel.
     */
    private double angle;
    private double startAngle;
    private double targetAngle;
    private long startTime;
    private int index;
    private boolean active;

    /**
     * Starts as ten zeros, and draw skips zero entries, so no icons appear until setPrizes is
     * called.
     */
    private int[] prizes = new int[10];

    private static final long ANIMATION_DURATION_NANOS = 7_000_000_000L; // 7 seconds

    public FortuneWheel2(int width, int height, int x, int y, int unused1, int unused2, boolean unused3, int slotCount, Sprite unused4) {
        this.width = width;
        this.height = height;
        this.slotCount = slotCount;
        this.sliceAngle = 360.0 / slotCount;
    }

    // ---------- Render -------------

    public void draw(int x, int y) {
        update();

        for (int i = 0; i < slotCount; i++) {
            // Colours depend only on the slice index, so slices 4 and 9 share one colour, slices
            // 0, 2, 6 and 8 share another, and the rest use a third.
            int color = (i == 4 || i == 9) ? 0xB28A28 : (i == 0 || i == 2 || i == 6 || i == 8) ? 0x862C2B : 0x425C64;
            Canvas2.drawArc(x, y, width, height, 0, (int) -(angle + (i + 1) * sliceAngle), (int) sliceAngle, color, 0xFF, 2, true);
            Canvas2.drawArc(x, y, width, height, 1, (int) -(angle + (i + 1) * sliceAngle), (int) sliceAngle, 0xD1AE68, 0xFF, 2, false);
        }

        for (int i = 0; i < prizes.length; i++) {
            if(prizes[i] > 0){
                Sprite sprite = PrizeIcons.getPrizeImage(prizes[i], 1, 0);
                if(sprite != null){
                    // The icon sits at the middle of slice i, 0.34 of the width out from the
                    // centre. Screen y grows downward, so a larger angle moves it clockwise.
                    double slotAngle = Math.toRadians(angle + (i + 0.5) * sliceAngle);
                    sprite.draw(
                            x + width / 2 + (int) (Math.cos(slotAngle) * width * 0.34) - sprite.width / 2,
                            y + height / 2 + (int) (Math.sin(slotAngle) * height * 0.34) - sprite.height / 2
                    );
                }
            }
        }

        // draw the hub in the middle of the wheel
        Graphics2D g = PixelGraphics.createGraphics(Canvas2.pixels, Canvas2.width, Canvas2.height);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        int cx = x + width / 2;
        int cy = y + height / 2;

        g.setColor(new Color(0x231912));
        g.fillOval(cx - 22, cy - 22, 44, 44);

        g.setColor(new Color(0xE2B75E));
        g.setStroke(new BasicStroke(3f));
        g.drawOval(cx - 21, cy - 21, 42, 42);

        g.setColor(new Color(0x81964F));
        g.fillPolygon(new int[]{cx - 22, cx - 8, cx - 9}, new int[]{cy - 9, cy - 3, cy + 4}, 3);
        g.fillPolygon(new int[]{cx + 22, cx + 8, cx + 9}, new int[]{cy - 9, cy - 3, cy + 4}, 3);

        g.fillOval(cx - 12, cy - 15, 24, 30);

        g.setColor(new Color(0xE7D27D));
        g.fillOval(cx - 9, cy - 7, 7, 5);
        g.fillOval(cx + 2, cy - 7, 7, 5);
        g.setColor(new Color(0x18220F));
        g.fillRect(cx - 6, cy - 6, 2, 3);
        g.fillRect(cx + 4, cy - 6, 2, 3);

        g.fillRoundRect(cx - 8, cy + 4, 16, 7, 3, 3);

        g.setColor(new Color(0xFFE7B4));
        g.fillRect(cx - 6, cy + 4, 3, 4);
        g.fillRect(cx + 3, cy + 4, 3, 4);

        // Pointer at the top of the wheel
        g.setColor(new Color(0x3B2115));
        g.fillPolygon(new int[]{cx - 13, cx + 13, cx}, new int[]{y - 14, y - 14, y + 15}, 3);
        g.setColor(new Color(0xFFDB7A));
        g.fillPolygon(new int[]{cx - 9, cx + 9, cx}, new int[]{y - 12, y - 12, y + 10}, 3);

        g.dispose();
    }

    // ---------- Actions ------------

    private void update() {
        if (!active) return;

        double t = Math.min(1.0, (System.nanoTime() - startTime) / (double) ANIMATION_DURATION_NANOS);
        // Ease-out quartic. At t = 0.5 the factor is 1 - 0.5^4 = 0.9375, so most of the turn is
        // covered in the first half of the spin.
        angle = startAngle + (targetAngle - startAngle) * (1.0 - Math.pow(1.0 - t, 4.0));
        if (t >= 1.0) {
            active = false;
            // Reducing to [0, 360) stops the angle from growing across spins, and init starts the
            // next spin from it.
            angle = targetAngle % 360d;
            saveState();
        }
    }

    public void init() {
        startAngle = angle % 360d;
        // Gives the extra turn that brings the middle of slot index to 270 degrees, which is
        // straight up under the pointer. The second modulo keeps a negative remainder in range.
        // With 10 slots, index 2 and a start of 0: 270 - 90 = 180, and 180 + 2.5 * 36 = 270.
        double idealAngle = ((270d - (index + 0.5) * sliceAngle - startAngle) % 360d + 360d) % 360d;
        // Adds 5, 6 or 7 full turns, so the spin lasts several rotations but still lands on the
        // same slot.
        targetAngle = startAngle + ThreadLocalRandom.current().nextInt(5, 8) * 360 + idealAngle;
        startTime = System.nanoTime();
        active = true;
    }

    public void reset() {
        active = false;
        angle = 0;
    }

    public void setPrizes(int[] prizes) {
        if (prizes == null || prizes.length != slotCount)
            throw new IllegalArgumentException("Invalid wheel size");
        // Keeps a copy, so the caller changing its array later does not change the wheel.
        this.prizes = prizes.clone();
    }

    public void setIndex(int index) {
        if (index < 0 || index >= slotCount)
            throw new IllegalArgumentException("Invalid wheel prize");
        this.index = index;
    }

    private void saveState() {
        // Without an output stream the finished spin is not reported.
        if(ClientRuntime.output == null)
            return;

        ClientRuntime.output.beginPacket(25 * 4 + 24);
        ClientRuntime.output.writeInt(73331);
        ClientRuntime.output.writeInt(index);
        ClientRuntime.output.writeInt(index);
        ClientRuntime.output.writeInt(index);
    }
}
