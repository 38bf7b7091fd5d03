/*
 * Routes a model id to the source that holds its bytes: SalariaCapeModels first, then
 * DreadguardModels, then the single id 65028 read once from the classpath. Any other id gives
 * null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ModelLibrary {
    /**
     * Stays null until the first successful read of 65028; a failed read leaves it null so the
     * next call retries.
     */
    private static byte[] notepaperModel;

    private ModelLibrary() {
    }

    public static boolean contains(int modelId) {
        // Matches modelData's dispatch, so an id accepted here is one that modelData tries to
        // load.
        return modelId == 65028 || DreadguardModels.contains(modelId) || SalariaCapeModels.contains(modelId);
    }

    public static synchronized byte[] modelData(int modelId) {
        // Checked before DreadguardModels, so an id claimed by both sources is loaded from
        // SalariaCapeModels.
        if (SalariaCapeModels.contains(modelId)) {
            return SalariaCapeModels.load(modelId);
        }
        if (DreadguardModels.contains(modelId)) {
            return DreadguardModels.modelData(modelId);
        }
        if (modelId != 65028) {
            return null;
        }
        if (notepaperModel == null) {
            try (InputStream stream = ModelLibrary.class.getResourceAsStream("/models/notepaper/65028.dat")) {
                if (stream == null) {
                    throw new IllegalStateException("Missing bundled Notepaper model");
                }
                notepaperModel = stream.readAllBytes();
            } catch (IOException exception) {
                throw new IllegalStateException("Cannot load Notepaper model", exception);
            }
        }
        return notepaperModel;
    }

}
