/*
 * Builds the Squeal of Fortune widgets: a 180 by 258 side panel, a 512 by 334 wheel panel and a
 * 208 by 248 prize panel. Each panel has a full-size background sprite painted with Java2D. init
 * builds the side panel once under the class lock and sets the initialized flag, which also
 * freezes the spins text that setSpinsText may change beforehand. load calls init, then builds the
 * wheel and prize panels in full on every call. Every painted BufferedImage reaches the widget
 * system through toSprite, which copies out its packed ARGB pixels.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.image.BufferedImage;

// Squeal of Fortune interfaces: the side-panel opener, the wheel panel and its
// "YOU WON!" result overlay. All artwork is drawn in code.
public final class FortuneWheel extends Widget {
    /**
     * Widget and sprite ids. Only five are public: the side panel, its spins label, the wheel
     * panel, its title label and the prize slot.
     */
    public static final int SIDE_PANEL = 23350;
    public static final int SPINS_LABEL = 228611;
    public static final int MAIN_PANEL = 23354;
    public static final int WHEEL_LABEL = 228600;
    /**
     * Set by init once buildSquealScreen returns; setSpinsText reads it and is refused from then
     * on.
     */
    private static boolean initialized;
    private static final int WHEEL_IMAGE = 23355;
    private static final int WHEEL_FACE = 23356;
    private static final int LABEL_SQUEAL = 23365;
    private static final int CLOSE_BTN = 23364;
    private static final int LABEL_SPINS = 228601;
    private static final int LABEL_LUCK = 23362;
    private static final int LABEL_PERKS = 23363;
    private static final int LEGEND_COMMON = 228602;
    private static final int LEGEND_UNCOMMON = 228603;
    private static final int LEGEND_RARE = 228616;
    private static final int RULES_1 = 228604;
    private static final int RULES_2 = 228605;
    private static final int SPIN_BG = 228606;
    private static final int SPIN_BTN = 23357;
    private static final int LABEL_RINGS = 228607;
    private static final int RESULT_PANEL = 23374;
    private static final int RESULT_WHEEL = 23375;
    private static final int LABEL_WON = 23377;
    private static final int LABEL_PRIZE = 23378;
    public static final int PRIZE_SLOT = 23381;
    private static final int LABEL_DELIVERED = 228608;
    private static final int LABEL_INV = 228609;
    private static final int SPIN_AGAIN_BG = 228610;
    private static final int SPIN_AGAIN = 23379;
    private static final int BACK_BTN = 23376;

    /**
     * Read only by buildSquealScreen, so a new value reaches SPINS_LABEL only if it is set before
     * init. The wheel panel's LABEL_SPINS is built from its own fixed string.
     */
    private static String spinsText = "Spins remaining: 0";

    private FortuneWheel() {
    }

    // Builds the side panel once.
    public static synchronized void init() {
        if (initialized) return;
        buildSquealScreen();
        // Set only after the build finishes. Because setSpinsText also takes the class lock, it
        // cannot run while the build is part done.
        initialized = true;
    }

    // Only takes effect before the side panel has been built.
    public static synchronized boolean setSpinsText(String text) {
        // Keeps the old text and reports false once the side panel exists, because its label was
        // already built from that text.
        if (initialized) return false;
        FortuneWheel.spinsText = text;
        return true;
    }

    public static void load() {
        // Makes sure the side panel exists. The rest of load has no guard like init's, so it runs
        // in full on each call.
        init();
        Widget panel = createWidget(MAIN_PANEL);
        panel.width = 512;
        panel.height = 334;
        panel.setType(0);
        // The background is drawn at exactly the panel's 512 by 334 size and placed at 0,0, so its
        // painted frames line up with the coordinates used below.
        addSprite(WHEEL_IMAGE, buildWheelImage(false));
        placeSprite(panel, WHEEL_IMAGE, 0, 0);

        // The 224 px face placed at 38,65 has its centre at 150,177, the same centre as the rings
        // and pegs in buildWheelImage(false).
        Widget wheel = createWidget(WHEEL_FACE);
        wheel.type = 150;
        wheel.width = 224;
        wheel.height = 224;
        wheel.content = new FortuneWheel2(224, 224, 0, 0, 255, 2, true, 10, null);
        placeSprite(panel, WHEEL_FACE, 38, 65);

        // An x of 255 is near the middle of the 512 px panel, between the mirrored leaf marks.
        addText(LABEL_SQUEAL, "SQUEAL OF FORTUNE", 2, 0xFFDF8A, true);
        placeSprite(panel, LABEL_SQUEAL, 255, 19);
        addText(WHEEL_LABEL, "SALARIA'S PRIZE WHEEL", 0, 0xC7AB76, true);
        placeSprite(panel, WHEEL_LABEL, 255, 40);
        addButton(CLOSE_BTN, "X", "Close", 24, 20);
        placeSprite(panel, CLOSE_BTN, 469, 18);

        // An x of 381 is the middle of the right-hand frame drawn from 281 with width 199 (281 +
        // 99.5). The labels below share that column.
        addText(LABEL_SPINS, "Spins remaining: 0", 1, 0xFFDF8A, true);
        placeSprite(panel, LABEL_SPINS, 381, 78);
        addText(LABEL_LUCK, "Try your luck!", 1, 0xFFE2A0, true);
        placeSprite(panel, LABEL_LUCK, 381, 104);
        addText(LABEL_PERKS, "Every spin wins a prize.", 0, 0xE7D7B2, true);
        placeSprite(panel, LABEL_PERKS, 381, 125);
        // Legend text at x 329 sits right of the 9 px swatches painted at x 305, each 2 px above
        // its swatch (155 and 157, 177 and 179, 199 and 201).
        addText(LEGEND_COMMON, "COMMON (RED)", 0, 0xCBB78A, false);
        placeSprite(panel, LEGEND_COMMON, 329, 155);
        addText(LEGEND_UNCOMMON, "UNCOMMON (BLUE)", 0, 0x91BDCE, false);
        placeSprite(panel, LEGEND_UNCOMMON, 329, 177);
        addText(LEGEND_RARE, "RARE (GOLD)", 0, 0xFFD65C, false);
        placeSprite(panel, LEGEND_RARE, 329, 199);
        addText(RULES_1, "Prizes go to your inventory.", 0, 0xD6C7A7, true);
        placeSprite(panel, RULES_1, 381, 219);
        addText(RULES_2, "Keep a free slot to spin.", 0, 0xD6C7A7, true);
        placeSprite(panel, RULES_2, 381, 234);
        // The 160 by 33 background goes at 301,266 and the 31 px button 7 px lower. Since 301 + 80
        // = 381, both stay on the right column's centre.
        addSprite(SPIN_BG, buildSpinButton());
        placeSprite(panel, SPIN_BG, 301, 266);
        addButton(SPIN_BTN, "SPIN!", "Spin the wheel", 160, 31);
        placeSprite(panel, SPIN_BTN, 301, 273);
        addText(LABEL_RINGS, "Ten prizes. One lucky winner. You!", 0, 0xCAB48D, true);
        placeSprite(panel, LABEL_RINGS, 153, 305);
        createWidget(23366).visible = true;

        // Sized to match buildWheelImage(true), which paints its 208 by 248 frame.
        Widget result = createWidget(RESULT_PANEL);
        result.width = 208;
        result.height = 248;
        result.setType(0);
        result.visible = true;
        addSprite(RESULT_WHEEL, buildWheelImage(true));
        placeSprite(result, RESULT_WHEEL, 0, 0);
        // An x of 104 is half the 208 px width, and the widgets below are placed on that centre.
        addText(LABEL_WON, "YOU WON!", 2, 0xFFDF8A, true);
        placeSprite(result, LABEL_WON, 104, 17);
        addText(LABEL_PRIZE, "Your prize", 0, 0xEAD9B3, true);
        placeSprite(result, LABEL_PRIZE, 104, 43);
        // The 72 by 65 slot at 69,72 centres near 105,104, inside the oval drawn at 56,63 with
        // size 96 by 81 (centre 104,103.5).
        Widget slot = createWidget(PRIZE_SLOT);
        slot.type = 6;
        slot.width = 72;
        slot.height = 65;
        slot.scrollHeight = 800;
        slot.scrollX = -1;
        slot.scrollPosition = -1;
        // one item slot, the prize won, in the middle of the place
        slot.itemIds = new int[1];
        slot.itemAmounts = new int[1];
        slot.setOffset(20, 16);
        placeSprite(result, PRIZE_SLOT, 69, 72);
        addText(LABEL_DELIVERED, "Prize delivered", 0, 0xFFE2A0, true);
        placeSprite(result, LABEL_DELIVERED, 104, 150);
        addText(LABEL_INV, "Added to your inventory", 0, 0xCAB48D, true);
        placeSprite(result, LABEL_INV, 104, 168);
        // Same layout as the main spin button: 24 + 80 = 104 centres the background, and the
        // button sits 7 px below it. The back button also centres at 29 + 75 = 104.
        addSprite(SPIN_AGAIN_BG, buildSpinButton());
        placeSprite(result, SPIN_AGAIN_BG, 24, 192);
        addButton(SPIN_AGAIN, "SPIN AGAIN", "Spin again", 160, 29);
        placeSprite(result, SPIN_AGAIN, 24, 199);
        addButton(BACK_BTN, "Back to wheel", "Dismiss prize", 150, 17);
        placeSprite(result, BACK_BTN, 29, 229);
    }

    /**
     * Fills the side panel over the sprite from buildSquealImage, with labels at x 90, half its
     * width. The spins label takes spinsText as it stands at this call.
     */
    private static void buildSquealScreen() {
        Widget panel = createWidget(SIDE_PANEL);
        panel.width = 180;
        panel.height = 258;
        panel.setType(8);

        addSprite(228612, buildSquealImage());
        placeSprite(panel, 228612, 0, 0);
        addText(228613, "SQUEAL OF FORTUNE", 1, 0xFFDF8A, true);
        placeSprite(panel, 228613, 90, 20);
        addText(228614, "A prize awaits!", 0, 0xE7D7B2, true);
        placeSprite(panel, 228614, 90, 40);
        addText(SPINS_LABEL, spinsText, 1, 0xFFDF8A, true);
        placeSprite(panel, SPINS_LABEL, 90, 198);
        addText(228615, "Every spin wins a prize.", 0, 0xD6C7A7, true);
        placeSprite(panel, 228615, 90, 214);
        // Two 164 by 28 rects share 8,226. The 160 by 22 button at 10,229 leaves 2 px on each side
        // and 3 px above and below, which centres it inside them.
        Widget.addRect(228620, 164, 28, 0x5A2418, 255, true);
        Widget.addRect(228621, 164, 28, 0xC49245, 255, false);
        Widget.addSpriteButton(228622, "OPEN THE WHEEL", "Open Squeal of Fortune", buttonSprite, 1, 0xFFDF8A, true, true, 160, 22);
        placeSprite(panel, 228620, 8, 226);
        placeSprite(panel, 228621, 8, 226);
        placeSprite(panel, 228622, 10, 229);
    }

    // Small six-segment wheel icon.
    public static Sprite buildIcon() {
        // ARGB, unlike the RGB backgrounds, so pixels outside the drawn circles stay fully
        // transparent.
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = createGraphics(image);
        g.setColor(new Color(55, 34, 21));
        g.fillOval(7, 7, 18, 18);
        g.setColor(new Color(224, 179, 83));
        g.fillOval(8, 8, 16, 16);
        Color[] wheelColours = {
            new Color(158, 46, 35), new Color(66, 110, 128),
            new Color(204, 151, 53), new Color(145, 42, 34),
            new Color(75, 124, 143), new Color(200, 145, 48)
        };
        // Segment index starts at 90 - 60 * index degrees and spans 60, so index 0 covers 90 to
        // 150 (top to upper left). Later segments step clockwise until six fill the circle.
        for (int index = 0; index < wheelColours.length; index++) {
            g.setColor(wheelColours[index]);
            g.fill(new Arc2D.Double(10, 10, 12, 12, 90 - index * 60, 60, Arc2D.PIE));
        }
        g.setColor(new Color(60, 42, 25));
        g.fillOval(14, 14, 4, 4);
        g.dispose();
        return toSprite(image);
    }

    private static void placeSprite(Widget panel, int id, int x, int y) {
        panel.setChild(nextChildSlot(1, panel), id, x, y);
    }

    private static void addText(int id, String value, int font, int colour, boolean shadow) {
        addText(id, value, font, colour, shadow, true);
    }

    /**
     * Creates the label in font 1 and a light gold, then gives the widget for the same id action
     * type 1, the tooltip and the size passed in.
     */
    private static void addButton(int id, String text, String tooltip, int width, int height) {
        addText(id, text, 1, 0xFFE5A6, true);
        Widget button = createWidget(id);
        button.actionType = 1;
        button.tooltip = tooltip;
        button.width = width;
        button.height = height;
    }

    /**
     * getRGB with a scan size equal to the width returns one packed int per pixel, row by row, so
     * pixel x,y sits at index y * width + x. For the RGB images alpha comes back as 255.
     */
    private static Sprite toSprite(BufferedImage image) {
        return new Sprite(
            image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()),
            image.getWidth(),
            image.getHeight()
        );
    }

    /**
     * Antialiasing smooths the ovals, arcs and round rects. Each builder disposes the Graphics2D
     * before converting its image.
     */
    private static Graphics2D createGraphics(BufferedImage image) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }

    /**
     * Paints a round rect shaded from lighter brown at the top to near black at the bottom, a 2 px
     * gold border, and a 1 px inner border inset 4 px. It leaves the stroke at 1 px, which later
     * drawing on the same Graphics2D inherits.
     */
    private static void drawFrame(Graphics2D g, int x, int y, int width, int height) {
        g.setPaint(new GradientPaint(x, y, new Color(76, 48, 30), x, y + height, new Color(28, 21, 18)));
        g.fillRoundRect(x, y, width, height, 15, 15);
        g.setColor(new Color(192, 145, 67));
        g.setStroke(new BasicStroke(2f));
        g.drawRoundRect(x, y, width, height, 15, 15);
        g.setColor(new Color(100, 72, 39));
        g.setStroke(new BasicStroke(1f));
        g.drawRoundRect(x + 4, y + 4, width - 8, height - 8, 12, 12);
    }

    private static Sprite buildSpinButton() {
        // An RGB image, so the corners outside the rounded shape stay black. The 159 by 32 fill
        // ends on the last column and row of the 160 by 33 image.
        BufferedImage image = new BufferedImage(160, 33, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = createGraphics(image);
        g.setPaint(new GradientPaint(0, 0, new Color(183, 57, 35), 0, 33, new Color(82, 17, 14)));
        g.fillRoundRect(0, 0, 159, 32, 10, 10);
        g.setColor(new Color(237, 188, 82));
        g.drawRoundRect(1, 1, 157, 30, 9, 9);
        g.setColor(new Color(115, 74, 31));
        g.drawRoundRect(3, 3, 153, 26, 7, 7);
        g.dispose();
        return toSprite(image);
    }

    private static Sprite buildWheelImage(boolean resultWheel) {
        // True gives the prize panel background and false the wheel panel's, each sized to its
        // panel.
        BufferedImage image = new BufferedImage(resultWheel ? 208 : 512, resultWheel ? 248 : 334, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = createGraphics(image);
        if (resultWheel) {
            // Passing 207 by 247 in a 208 by 248 image puts the frame's right and bottom edges on
            // the last column and row.
            drawFrame(g, 0, 0, 207, 247);
            g.setColor(new Color(132, 97, 45));
            // Ring around the prize slot that load places at 69,72.
            g.drawOval(56, 63, 96, 81);
        } else {
            drawFrame(g, 7, 6, 497, 321);
            g.setColor(new Color(102, 70, 37));
            g.drawLine(24, 57, 486, 57);
            // Right-hand frame behind the spins text, legend and rules, spanning x 281 to 480 and
            // y 65 to 256.
            drawFrame(g, 281, 65, 199, 191);
            g.setColor(new Color(20, 15, 12));
            // Three discs centred at 150,177: a dark 254 px shadow, a 244 px gold gradient ring
            // and a 232 px brown inner disc under the wheel face.
            g.fillOval(23, 50, 254, 254);
            g.setPaint(new GradientPaint(20, 55, new Color(241, 197, 102), 260, 295, new Color(114, 70, 24)));
            g.fillOval(28, 55, 244, 244);
            g.setColor(new Color(72, 39, 21));
            g.fillOval(34, 61, 232, 232);
            // Thirty-two pegs, one every 11.25 degrees at radius 119, inside the gold band between
            // radii 116 and 122. Peg 0 lands at 269,177, and the colours alternate light and dark.
            for (int peg = 0; peg < 32; peg++) {
                double angle = peg * Math.PI / 16;
                int px = 150 + (int) (119 * Math.cos(angle));
                int py = 177 + (int) (119 * Math.sin(angle));
                g.setColor(new Color(peg % 2 == 0 ? 0xFFE5A1 : 0x9B6E2C));
                g.fillOval(px - 2, py - 2, 4, 4);
            }
            // Swatches beside the three legend labels, in the same red, blue, gold order as the
            // text.
            g.setColor(new Color(167, 56, 44));
            g.fillRect(305, 157, 9, 9);
            g.setColor(new Color(66, 110, 128));
            g.fillRect(305, 179, 9, 9);
            g.setColor(new Color(229, 182, 61));
            g.fillRect(305, 201, 9, 9);
            g.setColor(new Color(115, 78, 39));
            g.drawLine(300, 216, 462, 216);
            // Leaf marks either side of the title.
            g.setColor(new Color(112, 134, 70));
            // The two triangles mirror each other about x 254.5, since 48 + 461 = 70 + 439 = 73 +
            // 436 = 509.
            g.fillPolygon(new int[] { 48, 70, 73 }, new int[] { 22, 28, 43 }, 3);
            g.fillPolygon(new int[] { 461, 439, 436 }, new int[] { 22, 28, 43 }, 3);
        }
        g.dispose();
        return toSprite(image);
    }

    private static Sprite buildSquealImage() {
        // Side panel background at the panel's own 180 by 258 size.
        BufferedImage image = new BufferedImage(180, 258, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = createGraphics(image);
        drawFrame(g, 1, 1, 178, 256);
        g.setPaint(new GradientPaint(8, 7, new Color(97, 60, 31), 8, 48, new Color(44, 30, 23)));
        g.fillRoundRect(8, 7, 164, 43, 10, 10);
        g.setColor(new Color(202, 158, 82));
        g.drawRoundRect(8, 7, 164, 43, 10, 10);
        // The wheel's bounding square is 132 px. Its centre is 24 + 66 = 90 by 61 + 66 = 127, and
        // 90 is also the panel's horizontal middle.
        int wx = 24;
        int wy = 61;
        int ww = 132;
        // Dark rim and brass bezel, then the ten-segment wheel with a face in the hub.
        g.setColor(new Color(17, 13, 11));
        g.fillOval(wx - 4, wy - 4, ww + 8, ww + 8);
        g.setColor(new Color(221, 173, 78));
        g.fillOval(wx - 2, wy - 2, ww + 4, ww + 4);
        Color[] wheelColours = {
            new Color(0x862C2B), new Color(0x425C64), new Color(0x862C2B),
            new Color(0x425C64), new Color(0xB28A28), new Color(0x425C64),
            new Color(0x862C2B), new Color(0x425C64), new Color(0x862C2B),
            new Color(0xB28A28)
        };
        // Each 36 degree slice starts at 90 - 36 * index, stepping clockwise from the top, and a
        // spoke follows its start edge. The end point subtracts the sine because screen y grows
        // downward, so index 0 ends at 90,61, the wheel's top.
        for (int index = 0; index < wheelColours.length; index++) {
            g.setColor(wheelColours[index]);
            g.fill(new Arc2D.Double(wx, wy, ww, ww, 90 - index * 36, 36, Arc2D.PIE));
            g.setColor(new Color(240, 205, 127));
            double angle = Math.toRadians(90 - index * 36);
            int ex = wx + ww / 2 + (int) ((ww / 2) * Math.cos(angle));
            int ey = wy + ww / 2 - (int) ((ww / 2) * Math.sin(angle));
            g.drawLine(wx + ww / 2, wy + ww / 2, ex, ey);
        }
        g.setColor(new Color(50, 35, 23));
        // The hub discs centre on 66,66 inside the wheel square, the same point the slices share.
        g.fillOval(wx + 42, wy + 42, 48, 48);
        g.setColor(new Color(133, 154, 79));
        g.fillOval(wx + 47, wy + 47, 38, 38);
        g.setColor(new Color(54, 40, 28));
        // The eyes centre 8.5 px either side of the hub centre. The arc from 200 to 340 degrees is
        // the lower curve of the mouth.
        g.fillOval(wx + 55, wy + 58, 5, 6);
        g.fillOval(wx + 72, wy + 58, 5, 6);
        g.setColor(new Color(233, 218, 166));
        g.fillOval(wx + 56, wy + 59, 2, 2);
        g.fillOval(wx + 73, wy + 59, 2, 2);
        g.setColor(new Color(83, 54, 31));
        g.drawArc(wx + 57, wy + 66, 18, 10, 200, 140);
        g.setColor(new Color(239, 202, 110));
        // Pointer with its base on the rim's top at y 57 (wy - 4) and its tip at 90,48, straight
        // above the wheel centre.
        g.fillPolygon(new int[] { 86, 90, 94 }, new int[] { 57, 48, 57 }, 3);
        g.setColor(new Color(135, 96, 45));
        // Divider just above the spins label placed at y 198.
        g.drawLine(14, 194, 166, 194);
        g.dispose();
        return toSprite(image);
    }

}
