/*
 * Loads an animated GIF resource once into pixel frames with per-frame delays in milliseconds,
 * then serves whichever frame matches the elapsed time, scaled to cover a requested size.
 * currentFrame is the only entry point: it triggers the one-time load, rebuilds the scaled set
 * whenever the requested size changes, and walks the delay list to find the frame. All state is
 * static and shared, and the synchronized entry point serializes access to it.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.Node;

final class AnimatedBackgroundLoader {
    private static final String BACKGROUND_PATH = "/salaria-login-background.gif";

    private static Sprite[] frames;
    private static int[] frameDelays;
    private static long totalDuration;
    private static long startTime;
    private static boolean loaded;
    private static Sprite[] scaledFrames;
    private static int cachedWidth = -1;
    private static int cachedHeight = -1;

    private AnimatedBackgroundLoader() {
    }

    static synchronized Sprite currentFrame(int width, int height, long now) {
        if (width <= 0 || height <= 0) {
            return null;
        }

        loadFrames();
        if (frames == null || frames.length == 0) {
            return null;
        }

        // Only one scaled set is cached, so alternating between two sizes rescales every frame on
        // each switch.
        if (scaledFrames == null || cachedWidth != width || cachedHeight != height) {
            scaleFrames(width, height);
        }

        // Time wraps over one full loop; for example, with delays 100, 50 and 200 (total 350) and
        // 520 ms elapsed, 170 remains, which passes frame 0 (70 left) and frame 1 (20 left) and
        // lands in frame 2. The max guard maps a time before the start to frame 0, and the
        // loaded-frames check above means totalDuration is at least 30 per frame, so the modulo
        // never divides by zero.
        long elapsed = Math.max(0L, now - startTime) % totalDuration;
        for (int i = 0; i < frameDelays.length; i++) {
            if (elapsed < frameDelays[i]) {
                return scaledFrames[i];
            }
            elapsed -= frameDelays[i];
        }
        // Since totalDuration is the sum of the delays, the loop normally returns first; this is
        // only a fallback.
        return scaledFrames[0];
    }

    private static void loadFrames() {
        if (loaded) {
            return;
        }
        // Set before the attempt so that a missing resource or failed read is not retried on every
        // call.
        loaded = true;

        try (InputStream input = AnimatedBackgroundLoader.class.getResourceAsStream(BACKGROUND_PATH)) {
            if (input == null) {
                return;
            }

            try (ImageInputStream imageInput = ImageIO.createImageInputStream(input)) {
                if (imageInput == null) {
                    return;
                }

                Iterator<ImageReader> readers = ImageIO.getImageReaders(imageInput);
                if (!readers.hasNext()) {
                    return;
                }

                ImageReader reader = readers.next();
                try {
                    reader.setInput(imageInput, false, false);
                    // Passing true makes the reader scan the whole stream to count the frames.
                    int frameCount = reader.getNumImages(true);
                    if (frameCount <= 0) {
                        return;
                    }

                    frames = new Sprite[frameCount];
                    frameDelays = new int[frameCount];

                    for (int i = 0; i < frameCount; i++) {
                        BufferedImage image = reader.read(i);
                        Sprite frame = new Sprite(image.getWidth(), image.getHeight());
                        image.getRGB(0, 0, image.getWidth(), image.getHeight(), frame.pixels, 0, image.getWidth());
                        frames[i] = frame;
                        // GIF metadata is stored in hundredths of a second.
                        frameDelays[i] = Math.max(30, getDelay(reader.getImageMetadata(i)));
                        totalDuration += frameDelays[i];
                    }
                    startTime = System.currentTimeMillis();
                } finally {
                    reader.dispose();
                }
            }
        } catch (IOException e) {
            // Clearing partial arrays makes currentFrame return null instead of using a
            // half-loaded animation.
            frames = null;
            frameDelays = null;
            totalDuration = 0L;
            System.err.println("Unable to load animated Salaria login background: " + e.getMessage());
        }
    }

    private static int getDelay(IIOMetadata metadata) {
        try {
            Node root = metadata.getAsTree("javax_imageio_gif_image_1.0");
            Node child = root.getFirstChild();
            while (child != null) {
                if ("GraphicControlExtension".equals(child.getNodeName())) {
                    Node delay = child.getAttributes().getNamedItem("delayTime");
                    // The value is converted to milliseconds; for example, 5 becomes 50. A missing
                    // attribute, a missing extension or any parse failure falls back to 100 ms.
                    return delay == null ? 100 : Integer.parseInt(delay.getNodeValue()) * 10;
                }
                child = child.getNextSibling();
            }
        } catch (Exception ignored) {
            return 100;
        }
        return 100;
    }

    private static void scaleFrames(int width, int height) {
        Sprite[] resized = new Sprite[frames.length];
        for (int i = 0; i < frames.length; i++) {
            Sprite frame = frames[i];
            // Frames already at the target size are reused without copying.
            if (frame.width == width && frame.height == height) {
                resized[i] = frame;
                continue;
            }

            BufferedImage source = new BufferedImage(frame.width, frame.height, BufferedImage.TYPE_INT_RGB);
            source.setRGB(0, 0, frame.width, frame.height, frame.pixels, 0, frame.width);
            BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

            Graphics2D graphics = target.createGraphics();
            // The larger ratio makes the image cover the target and crop the overflow evenly; for
            // example, 320x240 into 800x480 uses 2.5, draws at 800x600 and offsets by -60
            // vertically. TYPE_INT_RGB discards any alpha.
            double scale = Math.max((double) width / frame.width, (double) height / frame.height);
            int scaledWidth = (int) Math.ceil(frame.width * scale);
            int scaledHeight = (int) Math.ceil(frame.height * scale);
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            graphics.drawImage(source, (width - scaledWidth) / 2, (height - scaledHeight) / 2, scaledWidth, scaledHeight, null);
            graphics.dispose();

            Sprite scaled = new Sprite(width, height);
            target.getRGB(0, 0, width, height, scaled.pixels, 0, width);
            resized[i] = scaled;
        }

        // The cache keys are updated only after every frame has been built.
        scaledFrames = resized;
        cachedWidth = width;
        cachedHeight = height;
    }
}
