/*
 * Renders item icons from a local game cache into PNG files, one per item id. main resolves the
 * cache and output directories from system properties. It opens the cache files through openCache,
 * then builds the config and model indexes in initDefinitions, and only then configures the
 * renderer. Each id, either every id up to the item count or those listed in a property, has its
 * config group and inventory model group loaded on demand, is rendered to a 32x32 sprite and is
 * saved by writePng. The static configStore and modelStore are created in initDefinitions and read
 * inside the loop, so openCache must run first.
 */
package unnamed;

import com.google.common.base.Strings;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import sun.misc.Unsafe;

/**
 * Renders inventory PNG files from the local Salaria JS5 cache.
 */
public final class ItemSpriteExporter {
  /**
   * Index files idx0 through idx26 are probed, and a slot stays null when its file is absent.
   */
  private static final int INDEX_FILE_COUNT = 27;
  /**
   * 1000 MiB, that is 1,048,576,000 bytes, passed as the length limit of the data file.
   */
  private static final long DAT_MAX_LENGTH = 1000L * 1024L * 1024L;
  private static final int IDX_MAX_LENGTH = 1024 * 1024;
  /**
   * Null until initDefinitions runs, and each item read in main goes through one of these stores.
   */
  private static SectorArchiveDisk configStore;
  private static SectorArchiveDisk modelStore;

  private ItemSpriteExporter() {}

  public static void main(String[] args) throws Exception {
    // When the property is unset, the default is a directory under the user's home, or the working
    // directory if user.home is missing.
    String cacheRoot = System.getProperty("salaria.sprite.cacheRoot",
        new File(System.getProperty("user.home", "."), ".salaria_live/cache").getAbsolutePath());
    File root = new File(cacheRoot), cacheDir = new File(root, "LIVE");
    // The LIVE subdirectory wins unless it lacks the data file while the root has it; then the
    // root is used directly.
    if (!new File(cacheDir, "main_file_cache.dat2").isFile()
        && new File(root, "main_file_cache.dat2").isFile()) {
      cacheDir = root;
    }
    File output = new File(System.getProperty("salaria.sprite.output",
        new File("../Arkcane/data/raw-cache/item-sprites").getAbsolutePath()));
    // Only the master index is checked here, so a missing data file fails later inside openCache.
    if (!cacheDir.isDirectory() || !new File(cacheDir, "main_file_cache.idx255").isFile()) {
      throw new IllegalArgumentException(
          "A Salaria JS5 cache was not found at " + cacheDir.getAbsolutePath());
    }
    // A path that already exists passes this check even when it is a regular file.
    if (!output.exists() && !output.mkdirs()) {
      throw new IOException("Could not create sprite output directory " + output.getAbsolutePath());
    }

    ClientRuntime.client = allocateClientRuntime();
    openCache(cacheDir);

    try {
      initDefinitions();
      ClientSetup.init();
      ClientSetup.setup(25);
      // The range is 20000 above the item group's file count, so with 30000 files ids 0 to 49999
      // are tried. Ids without a usable definition end up in the skipped count.
      ItemDefinition.count = ArchiveStore.archive.fileCount(ConfigGroup.ITEM) + 20000;
      SpriteRenderer.setBrightness(0.8, 0, 512);
      SpriteRenderer.textures = paletteSource();
      // 32 times 32 gives the 1024-entry pixel array.
      Canvas2.setBufferNoDepth(32, 32, new int[1024]);
      SpriteRenderer.prepare();
      // A malformed id list throws here, and the finally block still closes the cache.
      List<Integer> selectedItems = parseItemIds(System.getProperty("salaria.sprite.ids", ""));
      int total = selectedItems.isEmpty() ? ItemDefinition.count : selectedItems.size(), rendered = 0,
          skipped = 0;
      for (int index = 0; index < total; index++) {
        int id = selectedItems.isEmpty() ? index : selectedItems.get(index);
        try {
          // Called on every id, but hasGroup makes every call after the first return at once.
          ensureGroupLoaded(ArchiveStore.archive, configStore, ConfigGroup.ITEM.id());
          ItemDefinition definition = ItemDefinition.get(id);
          // Definitions whose name is blank or the literal text null are treated as absent.
          if (definition == null || definition.name == null || definition.name.isBlank()
              || "null".equalsIgnoreCase(definition.name)) {
            skipped++;
            continue;
          }
          if (definition.inventoryModel >= 0) {
            ensureGroupLoaded(ArchiveStore.models, modelStore, definition.inventoryModel);
            definition.prepareModel(1);
          }
          Sprite sprite = ItemDefinition.renderSprite(id, 1, 0);
          if (sprite == null || sprite.pixels == null) {
            skipped++;
            continue;
          }
          writePng(sprite, new File(output, id + ".png"));
          rendered++;
        } catch (Throwable failure) {
          skipped++;
          if (!selectedItems.isEmpty()) {
            System.err.println("Could not render item " + id + ": " + failure.getMessage());
          }
        }
        // With 1234 ids, progress prints after 500, 1000 and 1234.
        if ((index + 1) % 500 == 0 || index + 1 == total) {
          System.out.printf("Rendered %d/%d item icons (%d written, %d skipped).%n", index + 1,
              total, rendered, skipped);
        }
      }
      System.out.printf("Finished: %d item icons written to %s (%d skipped).%n", rendered,
          output.getAbsolutePath(), skipped);
    } finally {
      closeCache();
    }
  }

  /**
   * Opens the data file, the master index and every index file present in the cache directory.
   */
  private static void openCache(File cacheDir) throws IOException {
    CacheFiles.setDirectory(cacheDir);
    CacheFiles.dataFile = new CacheFile(
        new BoundedRandomAccessFile(new File(cacheDir, "main_file_cache.dat2"), "r", DAT_MAX_LENGTH), 5200, 0);
    CacheFiles.masterIndexFile = new CacheFile(
        new BoundedRandomAccessFile(new File(cacheDir, "main_file_cache.idx255"), "r", IDX_MAX_LENGTH), 6000, 0);
    CacheFiles.indexFiles = new CacheFile[INDEX_FILE_COUNT];
    for (int index = 0; index < INDEX_FILE_COUNT; index++) {
      File indexFile = new File(cacheDir, "main_file_cache.idx" + index);
      if (indexFile.isFile()) {
        CacheFiles.indexFiles[index] =
            new CacheFile(new BoundedRandomAccessFile(indexFile, "r", IDX_MAX_LENGTH), 6000, 0);
      }
    }
    // The master store reads archive reference tables through index 255, which
    // writeMasterVersionTable depends on.
    CacheFiles.masterStore =
        new SectorArchiveDisk(255, CacheFiles.dataFile, CacheFiles.masterIndexFile, 16777215);
  }

  /**
   * Sets up the config and model indexes that item definitions are read from.
   */
  private static void initDefinitions() {
    System.setProperty("salaria.sprite.exporter", "true");
    // 2053 bytes is a 5-byte header plus 256 slots of 8 bytes. Only the two archives written below
    // are filled, and every other slot stays zero.
    byte[] versionTable = new byte[2053];
    writeMasterVersionTable(versionTable, IndexId.CONFIGS.id());
    writeMasterVersionTable(versionTable, IndexId.MODELS.id());
    ClientRuntime.js5.masterBuffer = new Buffer(versionTable);
    ClientRuntime.js5.maxKey = -1;
    ClientRuntime.js5.minKey = 255;
    ArchiveStore.archive = CacheIndexFactory.create(IndexId.CONFIGS, true, false, true, false);
    ArchiveStore.models = CacheIndexFactory.create(IndexId.MODELS, false, true, true, false);
    configStore = new SectorArchiveDisk(IndexId.CONFIGS.id(), CacheFiles.dataFile,
        CacheFiles.indexFiles[IndexId.CONFIGS.id()], 16777215);
    modelStore = new SectorArchiveDisk(IndexId.MODELS.id(), CacheFiles.dataFile,
        CacheFiles.indexFiles[IndexId.MODELS.id()], 16777215);
    // Both indexes must report full loading, otherwise no item could be decoded and setup fails
    // before the render loop.
    if (ArchiveStore.archive.isFullyLoaded() && ArchiveStore.models.isFullyLoaded()) {
      return;
    }
    throw new IllegalStateException(
        "The item definitions or model cache index could not be decoded.");
  }

  /**
   * Loads a group from the store into the index unless it is already there.
   */
  private static void ensureGroupLoaded(Archive cacheIndex, SectorArchiveDisk store, int group) {
    if (cacheIndex.hasGroup(group)) {
      return;
    }
    // The group bytes come straight from the sector store, so each group is read from disk at most
    // once per run.
    cacheIndex.loadGroup(store, group, store.readFile(group), true);
  }

  /**
   * Writes the CRC and version of an archive's reference table into the master version table.
   */
  private static void writeMasterVersionTable(byte[] target, int archive) {
    byte[] data = CacheFiles.masterStore.readFile(archive);
    // Reference tables shorter than 7 bytes, or absent ones, end the export with an exception.
    if (data != null && data.length >= 7) {
      // The CRC covers the packed bytes as stored, while the version comes from the unpacked
      // table.
      int crc = Archive.crc(data, data.length);
      Buffer packet = new Buffer(ContainerCodec.unpack(data));
      // The version field exists only when the leading format byte is 6 or more, otherwise 0 is
      // written.
      int version = packet.readUnsignedByte() >= 6 ? packet.readInt() : 0;
      // Each archive has eight bytes after a five byte header: CRC, then version.
      int offset = 5 + archive * 8;
      target[offset] = (byte) (crc >>> 24);
      target[offset + 1] = (byte) (crc >>> 16);
      target[offset + 2] = (byte) (crc >>> 8);
      target[offset + 3] = (byte) crc;
      target[offset + 4] = (byte) (version >>> 24);
      target[offset + 5] = (byte) (version >>> 16);
      target[offset + 6] = (byte) (version >>> 8);
      target[offset + 7] = (byte) version;
      return;
    }
    throw new IllegalStateException("The cache is missing archive index " + archive + ".");
  }

  /**
   * Creates the client instance without running its constructor.
   */
  private static ClientRuntime allocateClientRuntime() throws Exception {
    // Reflection reaches the JDK's private Unsafe singleton, whose allocateInstance skips every
    // constructor and field initializer.
    Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
    unsafeField.setAccessible(true);
    return (ClientRuntime) ((Unsafe) unsafeField.get(null))
        .allocateInstance(ClientRuntime.class);
  }

  /**
   * Texture source that gives every texture the same flat grey.
   */
  private static SpriteReader paletteSource() {
    int[] pixels = new int[16384];
    // 7829367 is 0x777777.
    Arrays.fill(pixels, 7829367);
    return new SpriteReader() {
      @Override
      public int[] texturePixels(int index) {
        // The same array instance is returned for every texture index.
        return pixels;
      }

      @Override
      public int averageColor(int index) {
        return 7829367;
      }

      @Override
      public boolean isTransparent(int index) {
        return false;
      }

      @Override
      public boolean isLowDetail(int index) {
        return false;
      }
    };
  }

  private static List<Integer> parseItemIds(String value) {
    List<Integer> selectedItems = new ArrayList<>();
    // A blank property yields an empty list, which main reads as render every id.
    if (Strings.isNullOrEmpty(value.trim())) {
      return selectedItems;
    }
    // Empty entries are dropped and duplicates are kept, so "5, ,12,5" yields [5, 12, 5] and item
    // 5 is written twice.
    for (String part : value.split(",")) {
      String trimmed = part.trim();
      if (!trimmed.isEmpty()) {
        // Non-numeric text throws NumberFormatException out of main.
        int id = Integer.parseInt(trimmed);
        if (id < 0) {
          throw new IllegalArgumentException("Item IDs must be non-negative: " + id);
        }
        selectedItems.add(id);
      }
    }
    return selectedItems;
  }

  /**
   * Writes a 32x32 sprite as a 128x128 PNG scaled by nearest neighbour; black pixels become transparent.
   */
  private static void writePng(Sprite sprite, File target) throws IOException {
    BufferedImage icon = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
    for (int y = 0; y < 32; y++) {
      for (int x = 0; x < 32; x++) {
        // Alpha is masked off, so any pixel whose RGB is exactly zero, including true black
        // detail, becomes fully transparent.
        int color = sprite.pixels[y * 32 + x] & 0xffffff;
        icon.setRGB(x, y, color == 0 ? 0 : 0xff000000 | color);
      }
    }
    BufferedImage scaled = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = scaled.createGraphics();
    graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    // Each source pixel becomes a 4x4 block, because 128 is four times 32.
    graphics.drawImage(icon, 0, 0, 128, 128, null);
    graphics.dispose();
    // ImageIO.write returns false rather than throwing when it finds no suitable writer.
    if (!ImageIO.write(scaled, "png", target)) {
      throw new IOException("No PNG writer is available.");
    }
  }

  /**
   * Closes all opened cache files.
   */
  private static void closeCache() {
    closeCacheFile(CacheFiles.dataFile);
    closeCacheFile(CacheFiles.masterIndexFile);
    // Null when openCache failed before creating the array.
    if (CacheFiles.indexFiles != null) {
      for (CacheFile indexFile : CacheFiles.indexFiles) {
        closeCacheFile(indexFile);
      }
    }
    CacheState.enabled = false;
  }

  /**
   * Closes a cache file and ignores failures.
   */
  private static void closeCacheFile(CacheFile cacheFile) {
    if (cacheFile == null) {
      return;
    }
    // Failures are ignored so the remaining files still get closed.
    try {
      cacheFile.close();
    } catch (IOException exception) {
    }
  }
}
