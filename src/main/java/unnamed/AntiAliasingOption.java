/*
 * Index 0 enables anti-aliasing; any other selected index disables it.
 */
package unnamed;

public class AntiAliasingOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        ClientRuntime.getSettings().setAntiAliasing(index == 0);
    }
}
