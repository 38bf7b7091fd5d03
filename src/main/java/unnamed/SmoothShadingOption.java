package unnamed;

public class SmoothShadingOption implements SelectionListener {
	@Override
	public void select(int i, Widget widget) {
		// Every selection, whatever its index, turns smooth shading off.
		ClientRuntime.getRenderSettings().setSmoothShading(false);
	}
}
