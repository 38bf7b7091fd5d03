package net.runelite.http.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class helps you get the runelite version from the bundled runelite.properties.
 * <br/>
 * To use it, in your class add this:
 * <br/>&emsp;{@code private static String version = PomVersionFetcher.init();}
 * <br/>
 * Where init() returns your version as a String.
 */

public final class PomVersionFetcher {
	private PomVersionFetcher() {
	}

	private static final String VERSION_RESOURCE = "/net/runelite/client/runelite.properties";
	private static final String FALLBACK_VERSION = "runelite-1.10.15-SNAPSHOT";

	public static String init() {
		// The leading slash resolves the path from the classpath root, not this class's package.
		try (InputStream in = PomVersionFetcher.class.getResourceAsStream(VERSION_RESOURCE)) {
			// If the property file is not found, return a fallback version
			if (in == null) {
				return FALLBACK_VERSION;
			}

			// Load the properties from the file
			Properties properties = new Properties();
			properties.load(in);

			// Retrieve the version, fallback to default if not found
			String version = properties.getProperty("runelite.version");
			// A missing or blank property is treated like a missing file.
			return (version == null || version.isBlank()) ? FALLBACK_VERSION : version;
		} catch (IOException e) {
			// Read or close failures also fall back instead of propagating.
			return FALLBACK_VERSION;
		}
	}
}
