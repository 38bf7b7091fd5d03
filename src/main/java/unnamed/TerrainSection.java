/*
 * Builds a model for a scene object that may be animated. Each getModel call first advances the
 * animation from elapsed client ticks, or by one step for a frame-set animation, updating
 * frameIndex and lastFrame. It then resolves the shape, swaps the footprint for odd rotations,
 * averages four corner heights for the vertical anchor, and passes everything to shape.build.
 * Because the frame state is mutated, repeated calls move the animation forward, and it is cleared
 * once its frames run out.
 */
package unnamed;

final class TerrainSection extends SceneElement {

    @Override
    public Model getModel() {
        int frame = -1;

        int cycleOffset = 0;
        if (this.animation != null) {
            if (!this.animation.isFrameSet()) {
                int elapsed = ClientRuntime.tick - this.lastFrame;
                // Elapsed time is capped at 100 ticks for looping animations, so a long pause
                // skips at most 100 ticks of frames.
                if (elapsed > 100 && this.animation.loopLength() > 0) {
                    elapsed = 100;
                }
                // Whole frames are consumed from elapsed, and any remainder stays in elapsed as
                // progress into the current frame.
                while (elapsed > this.animation.getFrameLength(this.frameIndex)) {
                    elapsed -= this.animation.getFrameLength(this.frameIndex);
                    this.frameIndex++;
                    if (this.frameIndex < this.animation.getFrameCount()) continue;
                    // This steps back by the loop length. For example, with 10 frames and loop
                    // length 4, index 10 becomes 6. If the result is still out of range, the
                    // animation is dropped.
                    this.frameIndex -= this.animation.loopLength();
                    if (this.frameIndex < 0 || this.frameIndex >= this.animation.getFrameCount()) {
                        this.animation = null;
                        break;
                    }
                }
                // lastFrame is backdated by the leftover ticks so the next call resumes mid-frame.
                this.lastFrame = ClientRuntime.tick - elapsed;
                cycleOffset = Math.max(elapsed - 1, 0);
                if (this.animation != null) {
                    frame = this.animation.isFrameSet() ? this.animation.getDefaultFrame() : this.animation.getFrameIDs()[this.frameIndex];
                }
            } else {
                // Frame-set animations advance one step per call and end after spanLength calls.
                final int len = this.animation.spanLength();
                this.frameIndex++;
                if (this.frameIndex >= len) {
                    this.animation = null;
                }
                if (this.animation != null) {
                    frame = this.animation.getDefaultFrame();
                }
            }
        }

        // resolve shape descriptor, following indirect entry if needed
        TileRegion shape = TileRegion.of(this.sizeMode);
        if (shape.overlay != null) {
            shape = shape.resolve();
        }
        // No model is built when the indirect entry resolves to nothing.
        if (shape == null) return null;

        // swap footprint axes for odd rotations
        final int footprintX;
        final int footprintY;
        if (this.rotation == 1 || this.rotation == 3) {
            footprintX = shape.sizeY;
            footprintY = shape.sizeX;
        } else {
            footprintX = shape.sizeX;
            footprintY = shape.sizeY;
        }

        // corner tile coordinates
        final int x0 = (footprintX >> 1) + this.sceneX;
        // With footprint 3 at sceneX 10, x0 is 11 and x1 is 12. With footprint 1, they are 10 and
        // 11.
        final int x1 = (footprintX + 1 >> 1) + this.sceneX;
        final int y0 = (footprintY >> 1) + this.sceneY;
        final int y1 = (footprintY + 1 >> 1) + this.sceneY;

        // average corner heights for render anchor
        final int[][] tileHeights = ClientRuntime.tileHeights[this.plane];
        // Addition binds tighter than the shift, so the four heights are summed first and then
        // divided by 4.
        final int renderY = tileHeights[x1][y1]
                + tileHeights[x0][y1]
                + tileHeights[x1][y0]
                + tileHeights[x0][y0] >> 2;

        // world-space anchor (tile -> world: << 7)
        final int worldX = (this.sceneX << 7) + (footprintX << 6);
        // The anchor is the footprint centre: sceneX 10 with footprint 2 gives 1280 + 128 = 1408.
        final int worldY = (this.sceneY << 7) + (footprintY << 6);

        return shape.build(this.mapId, this.rotation, frame, tileHeights, worldX, renderY, worldY, this.animation, this.frameIndex, cycleOffset);
    }

    public TerrainSection(final int sizeMode, final int rotation, final int mapId,
                   final int plane, final int sceneX, final int sceneY,
                   final int animId, final boolean staticOnly) {
        this.sizeMode = sizeMode;
        this.mapId = mapId;
        this.rotation = rotation;
        this.plane = plane;
        this.sceneX = sceneX;
        this.sceneY = sceneY;

        if (animId != -1) {
            try {
                this.animation = AnimationTable.getAnimation(animId);
                this.frameIndex = 0;
                this.lastFrame = ClientRuntime.tick;

                // A starting frame and an offset within it are chosen at random so that copies do
                // not animate in sync.
                if (staticOnly && this.animation.loopOffset != -1) {
                    this.frameIndex = (int) (Math.random() * (double) this.animation.getFrameCount());
                    this.lastFrame -= (int) (Math.random() * (double) this.animation.getFrameLength(this.frameIndex));
                }
            } catch (Exception _ex) {
            }
        }
    }

    private final int plane;
    private final int sceneX;
    private final int sceneY;
    private final int sizeMode;
    private final int mapId;
    private final int rotation;
    /**
     * Index into the animation's frames, advanced by getModel.
     */
    private int frameIndex;
    private AnimationTable animation;
    /**
     * Tick at which the current frame started.
     */
    private int lastFrame;
}
