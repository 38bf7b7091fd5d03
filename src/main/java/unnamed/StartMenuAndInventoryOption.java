/*
 * Maps the selected index onto two settings: the inventory context menu and the start menu color.
 */
package unnamed;

public class StartMenuAndInventoryOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        // Only index 0 turns the inventory context menu off; every other index turns it on, even
        // one outside 0 to 4.
        if (index == 0) {
            ClientRuntime.getSettings().setInventoryContextMenu(false);
        }
        else {
            ClientRuntime.getSettings().setInventoryContextMenu(true);
        }

        // Indices 0 to 4 each set a fixed color value; any other index leaves the start menu color
        // unchanged.
        switch (index) {
            case 0:
                ClientRuntime.getSettings().setStartMenuColor(16777215);
                break;
            case 1:
                ClientRuntime.getSettings().setStartMenuColor(16711935);
                break;
            case 2:
                ClientRuntime.getSettings().setStartMenuColor(65280);
                break;
            case 3:
                ClientRuntime.getSettings().setStartMenuColor(65535);
                break;
            case 4:
                ClientRuntime.getSettings().setStartMenuColor(16711680);
                break;
        }
    }
}
