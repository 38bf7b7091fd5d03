package unnamed;

public class SmoothShadingOption implements SelectionListener {
	@Override
	public void select(int i, Widget widget) {
		// Index 0 enables; every other index disables.
		ClientRuntime.getSettings().setSmoothShading(i == 0);
	}
}
