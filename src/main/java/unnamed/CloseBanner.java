/*
 * Renders a fixed 300 by 87 pixel popup banner on an AWT canvas. The title, optional icon and
 * message are drawn once into an offscreen image. Each paint copies that image and then adds two
 * live parts: a close cross, shown only for non-persistent placements and red under the mouse, and
 * a progress bar along the bottom. Callers set the bar width with setProgress and test clicks with
 * isOverClose.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

class CloseBanner extends Canvas {

    private static final Stroke STROKE = new BasicStroke(2);

    private static final int iconLeft = 282;
    private static final int margin = 2;
    private static final int iconTop = 7;
    private static final int crossLeft = 287;
    private static final int iconBottom = 13;
    private static final int crossRight = 293;

    static final int bannerWidth = 300;
    static final int bannerHeight = 87;

    /**
     * The 2-pixel-high bar starts at y 85, so it ends exactly at bannerHeight.
     */
    private static final int barY = 85;

    private final boolean closable;

    private BufferedImage image;
    private final PopupPlacement placement;
    private final ImageIcon icon;

    /**
     * Bar width in pixels, not a percentage: 300 fills the banner, and nothing here clamps it.
     */
    private int progress = 0;

    private final ColorTheme theme;

    final PopupControl control;

    CloseBanner(final PopupControl control, final PopupPlacement placement, final ImageIcon icon, final ColorTheme theme) {
        this.control = control;
        this.placement = placement;
        this.icon = icon;
        this.theme = theme;

        final Dimension dimension = new Dimension(bannerWidth, bannerHeight);

        setPreferredSize(dimension);
        setMaximumSize(dimension);
        setMinimumSize(dimension);
        setSize(bannerWidth, bannerHeight);

        setFocusable(false);

        setBackground(this.theme.background);

        // Persistent placements get no cross, and isOverClose returns false for them.
        closable = !placement.persistent;

        image = createBanner(placement.title, placement.text, this.theme, this.icon);
    }

    void setProgress(final int progress) {
        this.progress = progress;
    }

    int getProgress() {
        return progress;
    }

    @Override
    public void paint(final Graphics graphics) {
        try {
            graphics.drawImage(image, 0, 0, null);
        } catch(final Exception e1) {
            // If drawing the cached image throws, the image is rebuilt and drawn once more; a
            // second failure is ignored so the cross and bar still paint.
            image = createBanner(placement.title, placement.text, theme, this.icon);
            try {
                graphics.drawImage(image, 0, 0, null);
            } catch (final Exception e2) {
            }
        }

        final Graphics2D g = (Graphics2D) graphics.create();
        try{
            if (closable) {
                final Graphics2D gCross = (Graphics2D) graphics.create();
                gCross.setColor(theme.background);
                gCross.setStroke(STROKE);
                // A pointer outside the canvas gives null here, which selects the accent colour.
                final Point mouse = getMousePosition();
                // Highlight the cross while the mouse is over the close area.
                if (mouse != null && mouse.getX() >= 280.0 && mouse.getY() <= 20.0) {
                    gCross.setColor(Color.RED);
                } else {
                    gCross.setColor(theme.accent);
                }
                gCross.drawLine(crossLeft, iconTop, crossRight, iconBottom);
                gCross.drawLine(crossRight, iconTop, crossLeft, iconBottom);
            }
            g.setColor(theme.highlight);
            // Example: progress 150 fills x 0 to 149, the left half.
            g.fillRect(0, barY, progress, 2);
        } finally {
            g.dispose();
        }
    }

    boolean isOverClose(final int x, final int y) {
        // Same bounds as the red highlight in paint, so hover and click agree: (285, 10) is inside
        // the close area, (285, 25) is not.
        return closable && x>=280 && y<=20;
    }

    private static BufferedImage createBanner(final String title, final String message, final ColorTheme theme, final ImageIcon icon) {
        final BufferedImage image = new BufferedImage(bannerWidth, bannerHeight, BufferedImage.TYPE_INT_ARGB);

        final Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        try {
            g.setColor(theme.background);
            g.fillRect(0, 0, bannerWidth, bannerHeight);

            g.setColor(theme.border);
            g.setFont(theme.titleFont);

            g.drawString(title, 5, 20);

            // Without an icon the text starts at x 10 and keeps up to 108 characters; an icon
            // pushes it to x 60 with 88. The negative y lifts the label 8 pixels.
            int x = 10;
            int y = -8;
            int maxLength = 108;
            if (icon!=null) {
                maxLength = 88;
                x = 60;
                icon.paintIcon(null, g, 5, 30);
            }

            // Wrap the message in html tags and cut it to the allowed length.
            int n = message.length();
            final StringBuilder sb = new StringBuilder(n);
            // 13 is the length of an empty html pair. A longer message that ends in a closing html
            // tag, in any case, only loses that closing tag here, and it is appended again below.
            if ((n<13) || !message.regionMatches(true, n-7, "</html>", 0, 7)) {
                sb.append("<html>");
                sb.append(message);
            } else {
                sb.append(message);
                sb.delete(sb.length()-7, sb.length());
                n-=7;
            }
            if (n>maxLength) {
                // The extra 6 keeps the opening tag. Example: a 150-character plain message
                // without icon becomes the tag, its first 108 characters, the ellipsis and the
                // closing tag.
                sb.delete(maxLength+6, sb.length());
                sb.append("...");
            }
            sb.append("</html>");
            final JLabel label = new JLabel();
            label.setForeground(theme.foreground);
            label.setFont(theme.bodyFont);
            label.setText(sb.toString());
            // The width leaves a 2-pixel right margin: 288 pixels without an icon, 238 with one.
            label.setBounds(0, 0, bannerWidth - x - 2, bannerHeight);
            // JLabel paints at its own origin, so the graphics is shifted to place the text and
            // then shifted back.
            g.translate(x, y);
            label.paint(g);
            g.translate(-x, -y);
        } finally {
            g.dispose();
        }
        return image;
    }
}
