/*
 * Index 0 enables the ground item overlay; any other index disables it.
 */
package unnamed;

public class GroundItemOverlayOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        ClientRuntime.getSettings().setGroundItemOverlay(index == 0);
    }
}
