/*
 * Enables smooth shading for option index 0 and disables it for any other index.
 */
package unnamed;

public class SmoothShadingOption implements SelectionListener {
	@Override
	public void select(int index, Widget widget) {
		ClientRuntime.getSettings().setSmoothShading(index == 0);
	}
}
