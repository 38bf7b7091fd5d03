/*
 * Lays out the party overlay from slot 21473 onward, with each created widget taking the next
 * reserved slot: first a hidden background sprite widened to 120, then the Party title at y 30 and
 * the Testing label at y 58.
 */
package unnamed;

public class PartyOverlayWidget extends SlotAllocator {
    private static final Sprite partyOverlayBackground = new Sprite("tob/party_overlay_bg");

    public PartyOverlayWidget() {
        super(21473);
    }

    @Override
    public void build() {
        createWidget(reserveSlot(), partyOverlayBackground);
        getWidget().hidden = true;
        getWidget().width = 120;
        setPosition(8, 24);

        createWidget(reserveSlot(), 2, 16750899, true, "Party");
        setPosition(67, 30);

        createWidget(reserveSlot(), 0, ClientRuntime.settings.testingLabel, true, 16750899, true, 15, "Testing");
        setPosition(67, 58);
    }
}
