/*
 * Pads a rendered image with a margin, hands the padded image to a SizedProducer, and for
 * Duplicate and Wrap cuts the result back to the source rectangle. For Duplicate and Wrap, crop
 * renders the source onto an enlarged canvas and the margins are painted from the source's own
 * pixels before SizedProducer.produce runs with border 1. None skips padding and passes a buffered
 * render with border 0. SizedProducer.size is read inside crop before any painting, so it sets the
 * margin sizes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

import org.jetbrains.annotations.NotNull;

public enum BorderMode {

	/**
	 * Stretches the outermost row or column of pixels outward, so each margin repeats the nearest
	 * edge.
	 */
	Duplicate {
		@Override
		public ImageProducer produce(
			@NotNull final RenderContext context,
			@NotNull final RenderSettings2 settings,
			@NotNull final ImageProducer producer,
			@NotNull final SizedProducer sized)
		{
			return BorderMode.duplicate(context, settings, producer, sized);
		}
	},

	/**
	 * Fills the margins with blocks copied from inside the placed image rather than with stretched
	 * edge lines.
	 */
	Wrap {
		@Override
		public ImageProducer produce(
			@NotNull final RenderContext context,
			@NotNull final RenderSettings2 settings,
			@NotNull final ImageProducer producer,
			@NotNull final SizedProducer sized)
		{
			return BorderMode.wrap(context, settings, producer, sized);
		}
	},

	/**
	 * No canvas or crop filter is involved, so the result is whatever the SizedProducer returns.
	 */
	None {
		@Override
		public ImageProducer produce(
			@NotNull final RenderContext context,
			@NotNull final RenderSettings2 settings,
			@NotNull final ImageProducer producer,
			@NotNull final SizedProducer sized)
		{
			return BorderMode.produce(settings.getHints(), ImageFactory.renderBuffered(context, producer), sized, 0);
		}
	}
	;

	public abstract ImageProducer produce(
		@NotNull final RenderContext context, @NotNull final RenderSettings2 settings,
		@NotNull final ImageProducer producer, @NotNull final SizedProducer sized);

	/**
	 * size gives the total margin per axis, split between both sides by crop; border is 1 for
	 * Duplicate and Wrap and 0 for None.
	 */
	public interface SizedProducer
	{
		@NotNull Dimension size();
		@NotNull ImageProducer produce(@NotNull BufferedImage image,
		                               @NotNull RenderingHints hints,
		                               int border);
	}

	@NotNull
	private static ImageProducer duplicate(
		@NotNull final RenderContext context,
		@NotNull final RenderSettings2 settings,
		@NotNull final ImageProducer producer,
		@NotNull final SizedProducer sized)
	{
		final CropRegion region = crop(context, producer, sized);
		final int x = region.xOff;
		final int y = region.yOff;
		final int cropWidth = region.cropWidth;
		final int cropHeight = region.cropHeight;
		final Graphics2D g = GraphicsFactory.createGraphics(region.image);
		// Each edge is a one-pixel strip of the placed source; getSubimage shares the canvas
		// pixels rather than copying them.
		final BufferedImage topEdge = region.image.getSubimage(x, y, cropWidth, 1);
		final BufferedImage leftEdge = region.image.getSubimage(x, y, 1, cropHeight);
		final BufferedImage rightEdge = region.image.getSubimage(x + cropWidth - 1, y, 1, cropHeight);
		final BufferedImage bottomEdge = region.image.getSubimage(x, y + cropHeight - 1, cropWidth, 1);
		// Scaling stretches each strip across its margin: a 100x80 source with a 10x6 margin gives
		// x=5, y=3, so the 100x1 top row is drawn as 100x3 at (5,0) and the left column as 5x80 at
		// (0,3).
		g.drawImage(topEdge, x, 0, cropWidth, y, null);
		g.drawImage(bottomEdge, x, y + cropHeight, cropWidth, y, null);
		g.drawImage(leftEdge, 0, y, x, cropHeight, null);
		g.drawImage(rightEdge, x + cropWidth, y, x, cropHeight, null);
		// These reads come after the strips are drawn, but the strips land only in the margins, so
		// the pixels are still the source's corners; the true flag keeps alpha.
		final Color topLeft = new Color(topEdge.getRGB(0, 0), true);
		final Color topRight = new Color(topEdge.getRGB(topEdge.getWidth() - 1, 0), true);
		final Color bottomLeft = new Color(bottomEdge.getRGB(0, 0), true);
		final Color bottomRight = new Color(bottomEdge.getRGB(bottomEdge.getWidth() - 1, 0), true);
		// No strip covers the corners, so each gets a solid x by y fill, 5x3 in the example above.
		g.setColor(topLeft);
		g.fillRect(0, 0, x, y);
		g.setColor(topRight);
		g.fillRect(x + cropWidth, 0, x, y);
		g.setColor(bottomLeft);
		g.fillRect(0, y + cropHeight, x, y);
		g.setColor(bottomRight);
		g.fillRect(x + cropWidth, y + cropHeight, x, y);
		g.dispose();
		final ImageProducer producer1 = produce(settings.getHints(), region.image, sized, 1);
		// Keeps the cropWidth by cropHeight rectangle at (x, y), where crop placed the source.
		final CropImageFilter filter = new CropImageFilter(x, y, cropWidth, cropHeight);
		return new FilteredImageSource(producer1, filter);
	}

	private static ImageProducer wrap(
		@NotNull final RenderContext context,
		@NotNull final RenderSettings2 settings,
		@NotNull final ImageProducer producer,
		@NotNull final SizedProducer sized)
	{
		final CropRegion region = crop(context, producer, sized);
		final int x = region.xOff;
		final int y = region.yOff;
		final int cropWidth = region.cropWidth;
		final int cropHeight = region.cropHeight;
		final Graphics2D g = GraphicsFactory.createGraphics(region.image);
		// Blocks are drawn at natural size, so each block's own dimensions decide how much margin
		// it covers; in the example, bottomEdge is the 100x3 block at (5,3), the source's top
		// rows, drawn at (5,83) below the image.
		final BufferedImage bottomEdge = region.image.getSubimage(x, y, cropWidth, y);
		final BufferedImage rightEdge = region.image.getSubimage(x, y, x, cropHeight);
		final BufferedImage leftEdge = region.image.getSubimage(cropWidth - 1, y, x, cropHeight);
		final BufferedImage topEdge = region.image.getSubimage(x, cropHeight - 1, cropWidth, y);
		final BufferedImage bottomRight = region.image.getSubimage(x, y, x, y);
		final BufferedImage bottomLeft = region.image.getSubimage(cropWidth - 1, y, x, y);
		final BufferedImage topRight = region.image.getSubimage(x, cropHeight - 1, cropWidth, y);
		final BufferedImage topLeft = region.image.getSubimage(cropWidth - 1, cropHeight - 1, x, y);
		g.drawImage(topEdge, x, 0, null);
		g.drawImage(bottomEdge, x, y + cropHeight, null);
		g.drawImage(leftEdge, 0, y, null);
		g.drawImage(rightEdge, x + cropWidth, y, null);
		g.drawImage(topLeft, 0, 0, null);
		g.drawImage(topRight, x + cropWidth, 0, null);
		g.drawImage(bottomLeft, 0, y + cropHeight, null);
		g.drawImage(bottomRight, x + cropWidth, y + cropHeight, null);
		// Same hand-off and crop as Duplicate.
		final ImageProducer producer1 = produce(settings.getHints(), region.image, sized, 1);
		final CropImageFilter filter = new CropImageFilter(x, y, cropWidth, cropHeight);
		return new FilteredImageSource(producer1, filter);
	}

	private static ImageProducer produce(
		@NotNull final RenderingHints hints,
		@NotNull final BufferedImage image,
		@NotNull final SizedProducer sized,
		final int border)
	{
		// Forwards to the SizedProducer, with hints moved after the image.
		return sized.produce(image, hints, border);
	}

	// Renders the source centered on a canvas enlarged by the border size.
	private static CropRegion crop(
		@NotNull final RenderContext context,
		@NotNull final ImageProducer producer,
		@NotNull final SizedProducer sized)
	{
		final Image image = context.render(producer);
		final int width = image.getWidth(null);
		final int height = image.getHeight(null);
		final Dimension dimension = sized.size();
		final int width1 = dimension.width;
		final int height1 = dimension.height;
		// Canvas is source plus full margin, e.g. 100x80 plus 10x6 gives 110x86.
		final BufferedImage image1 = ImageFactory.create(width + width1, height + height1);
		final Graphics2D g = GraphicsFactory.createGraphics(image1);
		// Integer halving puts an odd extra pixel on the right or bottom: a margin width of 7
		// leaves 3 columns left and 4 right.
		final int halfWidth = width1 / 2;
		final int halfHeight = height1 / 2;
		g.translate(halfWidth, halfHeight);
		g.drawImage(image, null, null);
		g.dispose();
		// Offsets equal the left and top margins; crop size is the unpadded source size, which
		// callers use to locate edges and crop back.
		return new CropRegion(image1, halfWidth, halfHeight, width, height);
	}

	/**
	 * Enlarged canvas plus the rectangle inside it that holds the source.
	 */
	static final class CropRegion
	{
		@NotNull private final BufferedImage image;
		private final int xOff;
		private final int yOff;
		private final int cropWidth;
		private final int cropHeight;

		private CropRegion(@NotNull final BufferedImage image,
		                   final int xOff, final int yOff,
		                   final int cropWidth, final int cropHeight)
		{
			this.image = image;
			this.xOff = xOff;
			this.yOff = yOff;
			this.cropWidth = cropWidth;
			this.cropHeight = cropHeight;
		}
	}
}
