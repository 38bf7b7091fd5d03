/*
 * Holds a fixed set of five colors and two fonts, all final and set once per instance. The
 * package-private constructor picks a built-in dark or light palette from one flag, while the
 * public constructor takes every color from the caller; both turn the two font names into fonts
 * through the same library call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

import dorkbox.util.FontUtil;

public class ColorTheme {

    final Color background;
    final Color border;
    final Color foreground;
    final Color accent;
    final Color highlight;
    final Font titleFont;
    final Font bodyFont;

    ColorTheme(String titleFontName, String bodyFontName, boolean dark) {
        titleFont = FontUtil.parseFont(titleFontName);
        bodyFont = FontUtil.parseFont(bodyFontName);
        // In the dark palette, border, accent and highlight are the same gray, because Color.gray
        // and Color.GRAY refer to one color.
        if(dark) {
            this.background = Color.DARK_GRAY;
            this.border = Color.GRAY;
            this.foreground = Color.LIGHT_GRAY;
            this.accent = Color.GRAY;
            this.highlight = Color.gray;
        } else {
            this.background = Color.WHITE;
            this.border = Color.GRAY.darker();
            this.foreground = Color.GRAY;
            this.accent = Color.LIGHT_GRAY;
            this.highlight = new Color(0x42A5F5);
        }


    }
    public ColorTheme(String titleFontName, String bodyFontName,
                      Color background,
                      Color border,
                      Color foreground,
                      Color accent,
                      Color highlight) {


        titleFont = FontUtil.parseFont(titleFontName);
        bodyFont = FontUtil.parseFont(bodyFontName);
        this.background = background;
        this.border = border;
        this.foreground = foreground;
        this.accent = accent;
        this.highlight = highlight;
    }

}
