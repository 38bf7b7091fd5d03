/*
 * Builds a sanity display that gets ids base+1 to base+6 in creation order and attaches them in
 * the same order to a parent widget at the base id. Its bar width and overlay sprite opacity are
 * recomputed from the local player's sanity stat on each update, and a label shows the stat's
 * value.
 */
package unnamed;

public class SanityProgressScreen extends Widget {
    private static String spritePath = "sanity_progress/sprite";
    private static final int sanityStat = 4397;

    /**
     * Parent id; children use the next six ids.
     */
    private static int baseOffset() { return 110000; }

    public static void drawProgress(Font[] fonts) {
        int margin = 12,
                x = margin,
                y = margin;

        int offset = baseOffset();
        int spriteIndex = 1;
        Widget parent = createWidget(offset);

        addBox(offset + spriteIndex++,
                0x322b19, 0x322b19, 255,
                81, 25);
        // Bar width scales 0–100 onto 80 pixels, e.g. stat 50 gives 40.
        addBar(offset + spriteIndex++, 80, 24, 0x266a5a);
        // bar width follows the sanity percentage
        widgets.get(offset + spriteIndex - 1).onUpdate = w -> w.width = (int) (ClientRuntime.localPlayer.stats[sanityStat] / 100.0 * 80.0);

        addSprite(offset + spriteIndex++, 0, spritePath);
        addSprite(offset + spriteIndex++, 1, spritePath);
        addSprite(offset + spriteIndex++, 2, spritePath);
        // spriteIndex was already advanced, so minus one targets the sprite just added; e.g. stat
        // 40 gives alpha 102.
        widgets.get(offset + spriteIndex - 1).transparent = true;
        // overlay opacity follows the sanity percentage
        widgets.get(offset + spriteIndex - 1).onUpdate = w -> w.alpha = (int) (ClientRuntime.localPlayer.stats[sanityStat] / 100.0 * 255.0);

        addText(offset + spriteIndex++,
                "Sanity: %1%",
                fonts,
                0,
                0xffffff,
                true);
        // source of the %1% value: the sanity stat
        widgets.get(offset + spriteIndex - 1).textValues = new int[2][3];
        widgets.get(offset + spriteIndex - 1).textValues[0][0] = 5;
        widgets.get(offset + spriteIndex - 1).textValues[0][1] = sanityStat;
        widgets.get(offset + spriteIndex - 1).textValues[0][2] = 0;

        int childIndex = 1;
        // Child offsets repeat the creation order: box, bar one pixel inside it, base sprite, two
        // sprites stacked at the same spot, then text.
        parent.addChild(offset + childIndex++, x + 33, y + 6);
        parent.addChild(offset + childIndex++, x + 34, y + 7);
        parent.addChild(offset + childIndex++, x, y);
        parent.addChild(offset + childIndex++, x + 4, y + 3);
        parent.addChild(offset + childIndex++, x + 4, y + 3);
        parent.addChild(offset + childIndex++, x + 34 + 40, y + 13);
    }

}
