package unnamed;

public class GroundItemOverlayOption implements SelectionListener {
    @Override
    public void select(int index, Widget widget) {
        // Always disables the overlay, whichever index is chosen.
        Logger.getSettings().setGroundItemOverlay(false);
    }
}
