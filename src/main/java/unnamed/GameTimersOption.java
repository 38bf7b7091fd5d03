/*
 * Index 0 enables game timers; any other selected index disables them.
 */
package unnamed;

public class GameTimersOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        ClientRuntime.getSettings().setGameTimers((index == 0));
    }
}
