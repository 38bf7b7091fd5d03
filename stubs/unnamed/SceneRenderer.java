// Stand-in for the GPU scene renderer (a renderer is not rebuilt here): there is no GPU, so all
// drawing goes to the client's software raster.
package unnamed;

public class SceneRenderer
{
	public boolean isGpu()
	{
		return false;
	}

	public SceneRenderer getBufferProvider()
	{
		return this;
	}

	public int[] getPixels()
	{
		return ClientRuntime.client.rasterProvider.pixels;
	}
}
