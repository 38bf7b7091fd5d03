/*
 * Selection handler that switches the game frame style, then rebuilds it.
 */
package unnamed;

public class OldGameframeSelector implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        // Index 0 turns the old frame on; any other index turns it off.
        ClientRuntime.getSettings().setOldGameframe(index == 0);
        ClientRuntime.gameFrame.reload();
        ClientRuntime.gameFrame.relayout();
    }
}
