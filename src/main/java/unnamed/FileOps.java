/*
 * Provides static file-handling entry points as overloads of a few names, and every body throws
 * the unchecked exception built by the package-private factory. No method returns a value or
 * touches the file system. So every caller receives a RuntimeException with the message
 * "Unimplemented", whatever the declared return type or checked exception.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileOps {
	
	/**
	 * Five consecutive short values, each one greater than the last, starting at -32767.
	 */
	public static final short CODE_1 = -32767;
	public static final short CODE_2 = -32766;
	public static final short CODE_3 = -32765;
	public static final short CODE_4 = -32764;
	public static final short CODE_5 = -32763;
	
	/**
	 * Returns the exception rather than throwing it, so callers write throw before the call. This
	 * lets methods returning int, String or boolean compile without a return statement.
	 */
	static RuntimeException unsupported() {
		return new RuntimeException("Unimplemented");
	}
	
	public static int unsupported(String ident) {
        throw unsupported();
    }
	
	public static void unsupported(String source, int destination, int length) throws IOException {
		throw unsupported();
	}

    public static void unsupported(String source, int destination) throws IOException {
        throw unsupported();
    }

    public static void fileTask(String fileName, int size) throws IOException {
        throw unsupported();
    }

    public static int fileTask(String fileName) throws IOException {
        throw unsupported();
    }

    public static int getFileType(String fileName) throws IOException {
        throw unsupported();
    }

    public static String unsupported(int fileType) throws FileNotFoundException {
        throw unsupported();
    }

    public static String unsupported(short fileType, int index) throws FileNotFoundException {
        throw unsupported();
    }

	public static String unsupported(short fileType, int fileIndex, boolean absolute) throws FileNotFoundException {
		throw unsupported();
	}

    /**
     * Although deprecated, it throws the same exception before any file is touched.
     */
    @Deprecated
    public static void deleteFile(String fileName) throws IOException {
        throw unsupported();
    }

    public static String resolvePath(String inputPath) throws FileNotFoundException {
        throw unsupported();
    }

    public static String tempDir() {
        throw unsupported();
    }

    public static String unsupported(String parent, String path) throws FileNotFoundException {
        throw unsupported();
    }

    public static String unsupported(String path, String fileName, String moddedFileLength) throws FileNotFoundException {
        throw unsupported();
    }

    public static boolean unsupported(File targetFile) throws FileNotFoundException {
        throw unsupported();
    }

    public static boolean fileTask(File targetFile) throws FileNotFoundException {
        throw unsupported();
    }
}
