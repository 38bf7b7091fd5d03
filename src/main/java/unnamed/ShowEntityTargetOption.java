/*
 * Index 0 enables showing the entity target; any other index disables it.
 */
package unnamed;

public class ShowEntityTargetOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        ClientRuntime.getSettings().setShowEntityTarget((index == 0));
    }
}
