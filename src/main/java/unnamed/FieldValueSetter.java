/*
 * Selection handler that stores the picked index as the global scale.
 */
package unnamed;

public class FieldValueSetter implements SelectionListener {
	@Override
	public void select(int idx, Widget w) {
		GameConfig2.scale = idx;
	}
}
