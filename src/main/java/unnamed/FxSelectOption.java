/*
 * Stores the selected option index directly in GameConfig2.fx.
 */
package unnamed;

public class FxSelectOption implements SelectionListener {
	@Override
	public void select(int i, Widget widget) {
		GameConfig2.fx = i;
	}
}
