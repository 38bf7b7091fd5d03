/*
 * Builds the reward layout from slot 22959: a background sprite, an item container, then two more
 * widgets added by id.
 */
package unnamed;

public class RewardWidget extends SlotAllocator {
    private Sprite rewardBackground = new Sprite("tob/reward_bg");

    public RewardWidget() {
        super(22959);
    }

    @Override
    public void build() {
        // Every position is an offset from this origin, so the item container lands at (142, 128).
        int x = 122;
        int y = 84;

        createWidget(reserveSlot(), this.rewardBackground);
        setPosition(x, y);

        createItemContainer(reserveSlot(), 2, 3, 18, 12, true, new String[0]);
        setPosition(x + 20, y + 44);

        addWidget(37302, x + 250, y + 8);
        addWidget(37303, x, y);
    }
}
