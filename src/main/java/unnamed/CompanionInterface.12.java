package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public final class CompanionInterface extends Widget {

    private static void setFrameBitmaps(int index,
            int width, int height) {
        // Cache key packs width and height; the top bit marks the highlighted variant.
        long key = (long) width << 32 | height & 0xffffffffL;
        Sprite normal = frameCache.computeIfAbsent(key,
                k -> createFrame(width,
                height, false));
        Sprite highlighted = frameCache.computeIfAbsent(key
                | 0x8000000000000000L,
                k -> createFrame(width,
                height, true));
        setBitmap(index,
                normal);
        Widget widget = findWidget(index);
        widget.width = width;
        widget.height = height;
        widget.highlightBitmap = highlighted;
    }

    private static Sprite getFrameBitmap(int width,
            int height) {
        return sizedCache.computeIfAbsent((long) width
                << 32 | height & 0xffffffffL,
                k -> createNoisyFrame(width,
                    height));
    }

    private static Sprite createNoisyFrame(int width,
            int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.setColor(new Color(722180));
            g.fillRect(0, 0, width, height);
            g.setColor(new Color(1640711));
            // Clamping to zero keeps the inner fill from getting a negative size on frames
            // narrower or shorter than 4 px.
            g.fillRect(2, 2, Math.max(0, width - 4), Math.max(0, height - 4));

            g.setColor(new Color(3479051));
            g.drawRect(0, 0, width - 1, height - 1);
            g.setColor(new Color(10116384));
            g.drawRect(1, 1, width - 3, height - 3);
            g.setColor(new Color(4792333));
            g.drawRect(3, 3, width - 7, height - 7);

            // One dot per 1900 px², at least 4; a 190x100 frame gets 19000 / 1900 = 10 dots.
            int dots = Math.max(4, width * height / 1900);
            for (int i = 0; i < dots; i++) {
                // The dot positions depend only on i and the size, so equal sizes draw identical
                // images and caching them by size is consistent. With width 190 and i 0, (0 +
                // 2090) mod 180 = 110, so x = 115. Math.max(1, ...) keeps the modulus nonzero on
                // frames 10 px wide or less.
                int x = 5 + Math.floorMod(i * 73 + width * 11, Math.max(1, width - 10));
                int y = 5 + Math.floorMod(i * 41 + height * 7, Math.max(1, height - 10));
                g.setColor(i % 7 == 0 ? new Color(5316621) : new Color(2691081));
                g.fillRect(x, y, i % 9 == 0 ? 2 : 1, 1);
            }

            drawMarker(g,
                    4, 4);
            drawMarker(g,
                    width - 5, 4);
            drawMarker(g,
                    4, height - 5);
            drawMarker(g,
                    width - 5, height - 5);
        } finally {
            // Disposing in finally releases the Graphics even when a drawing call throws.
            g.dispose();
        }
        return new Sprite(image);
    }

    private static void drawMarker(Graphics2D g,
            int x, int y) {
        g.setColor(new Color(15973707));
        g.fillRect(x, y, 2, 2);
        g.setColor(new Color(7811855));
        g.drawLine(x - 2, y, x + 3, y);
        g.drawLine(x, y - 2, x, y + 3);
    }

    private static Sprite createFrame(int width,
            int height, boolean highlighted) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.setColor(new Color(highlighted ? 5708299 : 2821128));
            g.fillRect(0, 0, width, height);

            g.setColor(new Color(1509125));
            g.drawRect(0, 0, width - 1, height - 1);
            g.setColor(new Color(highlighted ? 16765019 : 10116384));
            g.drawRect(1, 1, width - 3, height - 3);

            // The inner lines run from x 4 to width - 5, so they are only drawn when the frame is
            // large enough for that span and for both rows.
            if (width > 8 && height > 6) {
                g.setColor(new Color(highlighted ? 16769418 : 12682285));
                g.drawLine(4, 2, width - 5, 2);
                g.setColor(new Color(highlighted ? 10962711 : 5382158));
                g.drawLine(4, height - 3, width - 5, height - 3);

                int midY = height / 2;
                g.setColor(new Color(highlighted ? 16768888 : 13012532));
                g.fillRect(3, midY, 2, 2);
                g.fillRect(width - 5, midY, 2, 2);
            }
        } finally {
            g.dispose();
        }
        return new Sprite(image);
    }

    private static boolean isKnownKind(int kind) {
        return kind == 7 || kind == 8 || kind == 10 || kind == 12 || kind == 13 || kind == 14 || kind == 15 || kind == 17 || kind == 20 || kind == 21
                || kind == 5 || kind == 9 || kind == 11 || kind == 16 || kind == 19 || kind == 22 || kind == 23;
    }

    private static void addButton(int index,
            String label, String tooltip, int width) {
        addLabeledWidget(index,
                label, 0, 15973707, true, true);
        Widget widget = findWidget(index);
        widget.type = 1;
        widget.tooltip = tooltip;
        widget.width = width;
        widget.height = 20;
    }

    private static void placeWidget(Widget widget,
            int index, int slot, int x, int y, int width, int height) {
        setFrameBitmaps(slot,
            width, height);
        bindEntry(widget,
                slot, x, y);

        Widget target = findWidget(index);
        if (target == null) {
            return;
        }

        target.width = width;
        // The content sits 1 px below the frame and is 2 px shorter than it. When no widget exists
        // at index, only the frame is placed.
        target.height = height - 2;
        bindEntry(widget,
                index, x, y + 1);
    }

    private static void bindEntry(Widget widget,
            int index, int x, int y) {
        widget.putEntry(resolveTarget(1, widget), index, x, y);
    }

    private static void setEntry(Widget widget,
            int key, int value, int extra) {
        // This is a no-op when there are no keys or the key is absent. Only the first matching key
        // is updated.
        if (widget.keys == null) {
            return;
        }
        for (int i = 0; i < widget.keys.length; i++) {
            if (widget.keys[i] == key) {
                widget.values[i] = value;
                widget.extras[i] = extra;
                return;
            }
        }
    }
}
