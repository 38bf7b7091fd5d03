/*
 * Decodes image bytes held in memory into a BufferedImage using ImageIO.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageLoader
{
    public static BufferedImage load(byte[] source)
        throws IOException
    {
        // ImageIO.read returns null when no installed reader recognizes the data.
        return ImageIO.read(new ByteArrayInputStream(source));
    }
}
