// Stand-in for the host program's API type (the host is not part of this project): only the members this client uses.
package net.runelite.rs.api;

public interface RSTextureProvider
{
	double getBrightness();

	void setBrightness(double brightness);

	void setMaxSize(int maxSize);

	void setSize(int size);

	RSTexture[] getTextures();

	int[] load(int textureId);

	int[] getTexturePixels(int textureId);

	int getTextureSizeAt(int id);

	boolean isAnimated(int textureId);

	boolean isCompatible(int textureId);
}
