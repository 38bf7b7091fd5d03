package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ItemIconTest
{
	@Test
	void theExporterDrawsEachItemsModelIntoItsIcon() throws Exception
	{
		File cache = Files.createTempDirectory("cache").toFile();
		File output = Files.createTempDirectory("icons").toFile();
		// The exporter's settings are set as system properties before main runs. The ids "0,1"
		// give 0.png and 1.png.
		UpdateServer.writeCache(cache, CacheContent.build());
		System.setProperty("salaria.sprite.cacheRoot", cache.getPath());
		System.setProperty("salaria.sprite.output", output.getPath());
		System.setProperty("salaria.sprite.ids", "0,1");
		ItemSpriteExporter.main(new String[0]);
		// The exporter hands the client's download client its cache's master table; the tests after
		// this one get theirs from the update server.
		ClientRuntime.js5.masterBuffer = null;

		for (int id = 0; id < 2; id++)
		{
			BufferedImage icon = ImageIO.read(new File(output, id + ".png"));
			assertEquals(128, icon.getWidth());
			int drawn = 0;
			for (int y = 0; y < 128; y++)
			{
				for (int x = 0; x < 128; x++)
				{
					// Counts fully opaque pixels, those whose top byte (alpha) is 0xff.
					drawn += icon.getRGB(x, y) >>> 24 == 0xff ? 1 : 0;
				}
			}
			// The model covers a good part of the icon, and the corners stay see-through.
			assertTrue(drawn > 2000, "item " + id + " drew " + drawn + " pixels");
			assertEquals(0, icon.getRGB(0, 0) >>> 24);
		}
	}
}
