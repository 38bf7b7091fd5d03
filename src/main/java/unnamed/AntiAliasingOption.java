package unnamed;

public class AntiAliasingOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        // Always disables anti-aliasing, whichever index is chosen.
        Logger.getSettings().setAntiAliasing(false);
    }
}
