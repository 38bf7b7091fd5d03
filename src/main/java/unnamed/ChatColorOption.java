/*
 * Passes the selected option index straight through as the chat color.
 */
package unnamed;

public class ChatColorOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        ClientRuntime.getSettings().setChatColor(index);
    }
}
