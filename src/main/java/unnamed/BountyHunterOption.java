/*
 * Index 0 enables the bounty hunter setting; any other index disables it.
 */
package unnamed;

public class BountyHunterOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        ClientRuntime.getSettings().setBountyHunter((index == 0));
    }
}
