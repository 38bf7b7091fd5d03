/*
 * Index 0 enables fog; any other selected index disables it.
 */
package unnamed;

public class FogOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        ClientRuntime.getSettings().setFog((index == 0));
    }
}
