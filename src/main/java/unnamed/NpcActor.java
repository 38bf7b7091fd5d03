/*
 * Adapts the client's NPC state to the RuneLite RSNPC interface, with most work in building the
 * model to draw. getModelData calls getAnimatedModel, which picks a source in a fixed order: the
 * two special definition ids that borrow a player's model, a local-player override, then the
 * definition's base, single-frame or blended animated model. The result is then merged with each
 * active spot-animation model, marked single-tile for size-1 NPCs, and passed through each shadow
 * type. Spot animations are kept in spotAnims keyed by slot, while spotAnimId, spotAnimFrame and
 * spotAnimCycle hold the last one created so the single-graphic getters still answer when no node
 * is found. Location, canvas and minimap helpers derive from x/y through Perspective, using the
 * shared ClientRuntime.client.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import net.runelite.api.Actor;
import net.runelite.api.ActorSpotAnim;
import net.runelite.api.IterableHashTable;
import net.runelite.api.NPCComposition;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.rs.api.RSIterableNodeDeque;
import net.runelite.rs.api.RSModel;
import net.runelite.rs.api.RSNPC;
import net.runelite.rs.api.RSNPCComposition;
import net.runelite.rs.api.RSNode;

import org.jetbrains.annotations.Nullable;

public final class NpcActor extends Actor2 implements RSNPC {
    public static int sharedValue = 1;
    public String displayName;
    public int combatLevel;
    public String[] aliases;
    /**
     * Starts at -1, which getPlayer rejects because it returns null for any id at or below 0, so
     * no player is looked up until this is set.
     */
    public int lastSpotAnimId = -1;
    /**
     * isIdle treats 0 as idle, and isVisible hides states 1 and 2 while
     * ClientRuntime.hideNpcsByMoveState is set.
     */
    public int moveState;
    /**
     * When null, isVisible is false and getModelData returns null; most other getters dereference
     * it without a check, so they need it set.
     */
    public SpriteData definition;
    public boolean dead;

    /**
     * Builds this actor's model from another actor. lastSpotAnimId is used as an index into the
     * player cache. If that finds nothing, it falls back to the interacting actor when that actor
     * is a Player. Returns null if neither yields a model.
     */
    private Model buildNpcModel() {
        int id = this.lastSpotAnimId;
        Player source = this.getPlayer(id);

        if (source == null) {
            var interacting = this.getInteracting();
            if (interacting != null && interacting instanceof Player)
                source = (Player)interacting;
        }

        if (source == null)
            return null;
        var model = source.createModel();
        if (model == null)
            return null;
        // Scaling, bounds and lighting below act on this new Model built from the player's model.
        model = new Model(false, false, false, model);
        model.scale(75, 75, 75);
        // Bounds are recomputed after scaling so they match the scaled size.
        model.calculateBoundsCylinder();
        // Only id 12781 gets the rotate, invalidate and relight steps; id 12780 is scaled and
        // returned as is.
        if (this.definition.id == 12781) {
            model.rotate(0, 0, 0);
            model.invalidate();
            model.light(64, 850, -30, -50, -30, true);
        }
        return model;
    }

    /**
     * Tries in turn the local player, the direct players slot, then a scan of npcIds for an entry
     * equal to id, returning the player at that entry's position. Example: id 5 with players[5]
     * null and npcIds[2] == 5 returns players[2], which may itself be null. Ids of 0 or less, or
     * past the players array, give null.
     */
    private Player getPlayer(int id) {
        ClientRuntime client = ClientRuntime.client;
        if (id <= 0 || id >= client.players.length)
            return null;
        if (id == client.localIndex) {
            return ClientRuntime.localPlayer;
        }
        var player = client.players[id];
        if (player != null)
            return player;

        for (int index = 0; index < Math.min(client.localPlayerSlot, client.npcIds.length); index++) {
            if (client.npcIds[index] == id)
                return client.players[index];
        }
        return null;
    }

    /**
     * Returns the first match among the special definition ids, the local-player model override,
     * and the definition's own model driven by the current animation and stand pose.
     */
    private Model getAnimatedModel() {
        if (this.definition != null && (this.definition.id == 12780 || this.definition.id == 12781)) {
            return this.buildNpcModel();
        }
        if (this.modelOverride != null && this.modelOverride.useLocalPlayerModel)
            return ClientRuntime.localPlayer.getModelData();

        //region animation & pose
        AnimationTable animation = null;
        // An animation only counts once it is set and its delay has reached 0; until then the pose
        // is used alone.
        boolean animationReady = this.animation >= 0 && this.animationDelay == 0;

        if (animationReady) {
            animation = AnimationTable.getAnimation(this.animation);
        }

        AnimationTable pose = null;
        if (this.standId >= 0) {
            // While an animation plays and the stand id equals idlePoseId, the pose is dropped so
            // the animation drives the model alone.
            if(!animationReady || this.standId != this.idlePoseId) {
                pose = AnimationTable.getAnimation(this.standId);
            }
        }
        //endregion

        super.logTransition("npc=" + (this.definition == null ? "?" : this.definition.id) + ":" + this.displayName,
                animation, this.animationFrame, this.animationFrameCycle, pose, this.standFrame, this.standFrameCycle);
        // With neither an animation nor a pose, the base model comes back with no frames applied.
        if (animation == null && pose == null) {
            return this.definition.getModel(-1, -1, null, this.modelOverride);
        }

        // Frame-set tables cannot be read through getFrameIDs, so they go to getBlendedModel
        // below.
        boolean animTransforms = animation != null && animation.isFrameSet();
        boolean poseTransform = pose != null && pose.isFrameSet();

        if (!animTransforms && !poseTransform) {
            int animFrameId = getFrameId(animation, this.animationFrame);
            int poseFrameId = getFrameId(pose, this.standFrame);
            // Both have a valid frame, so one combined model is built with the animation's frame
            // flags taking precedence over the pose frame.
            if (animFrameId != -1 && poseFrameId != -1) {
                return this.definition.getModel(poseFrameId, animFrameId, animation.getFrameFlags(), this.modelOverride);
            }
            // A lone animation or a lone pose goes through buildModel, which can interpolate
            // toward the next frame.
            if (animFrameId != -1) {
                return this.buildModel(animation, animFrameId, null, this.animationFrame, this.animationFrameCycle);
            }
            if (poseFrameId != -1) {
                return this.buildModel(pose, poseFrameId, null, this.standFrame, this.standFrameCycle);
            }
            return this.definition.getModel(-1, -1, null, this.modelOverride);
        }

        // At least one side is frame-set here. Frame-set sides have their frame mapped with
        // mapFrame, plain ones pass the raw frame, and an absent side passes 0.
        return this.definition.getBlendedModel(animation, pose,
                animation == null ? 0 : animation.isFrameSet() ? animation.mapFrame(this.animationFrame) : this.animationFrame,
                pose == null ? 0 : pose.isFrameSet() ? pose.mapFrame(this.standFrame) : this.standFrame,
                this.modelOverride);
    }

    private Model buildModel(AnimationTable animation, int frameId, int[] frameFlags, int frame, int frameCycle) {
        // With NPC interpolation off, interpolated is null, so the next frame id is -1 and the
        // frame length is 1.
        AnimationTable interpolated = ClientRuntime.client.isInterpolateNpcAnimations() ? animation : null;
        // The cycle is reduced by one and clamped at 0: frameCycle 3 passes 2, and 0 passes 0.
        return this.definition.getInterpolatedModel(-1, frameId, frameFlags, this.modelOverride,
                getNextFrameId(interpolated, frame), Math.max(frameCycle - 1, 0),
                interpolated == null ? 1 : animation.getFrameLength(frame));
    }

    /**
     * Gives -1 for a null or frame-set table, missing ids, or an out-of-range frame. With 4 frame
     * ids, frame 4 gives -1 and frame 3 gives the fourth id.
     */
    private static int getFrameId(AnimationTable animation, int frame) {
        return animation == null || animation.isFrameSet() || animation.getFrameIDs() == null || frame < 0 || frame >= animation.getFrameIDs().length ? -1 : animation.getFrameIDs()[frame];
    }

    /**
     * The last frame has no successor, so with 4 frame ids, frame 3 gives -1 and no interpolation
     * target.
     */
    private static int getNextFrameId(AnimationTable animation, int frame) {
        return animation == null || animation.isFrameSet() || animation.getFrameIDs() == null || frame < 0 || frame + 1 >= animation.getFrameIDs().length ? -1 : animation.getFrameIDs()[frame + 1];
    }

    /**
     * A fixedHeight of -1 means use modelHeight, which is only set when getModelData runs, so the
     * result depends on an earlier model build.
     */
    int getModelHeightValue() {
        return this.definition.fixedHeight == -1 ? this.modelHeight : this.definition.fixedHeight;
    }

    @Override
    public Model getModelData() {
        if (this.definition == null)
            return null;
        var model = this.getAnimatedModel();
        if (model == null) {
            return null;
        }
        // Height is stored before spot animations are merged, so it reflects the NPC model alone.
        this.modelHeight = model.height;
        for (SpotAnimation spotAnim: (Iterable<SpotAnimation>) this.spotAnims) {
            // Entries with id -1 are removed as they are found during the same iteration.
            if (spotAnim.getId() == -1) {
                spotAnim.remove();
                continue;
            }
            // Frame -1 marks a spot animation still waiting on its delay (see createSpotAnim), so
            // it adds nothing yet.
            if (spotAnim.getFrame() == -1)
                continue;
            var spotAnimModel = SpotAnim.getSpotAnim(spotAnim.getId()).buildSpotModel(spotAnim.getFrame(), spotAnim.getHeight());
            if (spotAnimModel != null) {
                Model[] models = {model, spotAnimModel};
                // Each spot model merges into the running result, so two active spot animations
                // nest two merges.
                model = new Model(models.length, models);
            }
        }

        if (this.definition.size == 1)
            model.singleTile = true;

        // SHADOW also relights the model, adding the definition's ambient and contrast to the base
        // 64 and 850.
        for (ShadowType shading: this.shadowTypes) {
            shading.apply(model);
            if (shading == ShadowType.SHADOW) {
                model.light(64 + definition.ambient, 850 + definition.contrast, -30, -50, -30, true);
            }
        }

        return model;
    }

    @Override
    public boolean isVisible() {
        // Hiding by move state applies only while the global flag is set; otherwise visibility
        // depends only on having a definition.
        if (ClientRuntime.hideNpcsByMoveState && this.definition != null)
            if (this.moveState == 2 || this.moveState == 1)
                return false;
        return this.definition != null;
    }

    NpcActor() {
    }

    public boolean isIdle() {
        return this.moveState == 0;
    }

    @Override
    public int getCombatLevel() {
        return this.definition.getCombatLevel();
    }

    @Override
    @Nullable
    public NPCComposition getTransformedComposition()
    {
        return getComposition();
    }

    @Override
    public void onDefinitionChanged(NPCComposition composition) {
    }

    public int fallbackId = -1;
    private int index;
    public ModelOverride modelOverride;
    public ModelOverride secondaryOverride;

    /**
     * With fallbackId still -1, the definition's first alias wins, then its base id; with no
     * definition, -1 is returned.
     */
    public int getFallbackId() {
        SpriteData spriteData = definition;
        if (fallbackId == -1)
        {
            if (spriteData != null && spriteData.getAliases() != null)
            {
                return spriteData.getAliases()[0];
            }
            if (spriteData != null)
            {
                return spriteData.getBaseId();
            }
        }

        return fallbackId;
    }

    @Override
    public int getId() {
        return this.definition.getId();
    }

    @Nullable
    @Override
    public String getName() {
        return this.definition.getName();
    }

    @Override
    public Actor getInteracting() {
        // -1 and 65535 both mean nothing is targeted. Values below 32768 index the cached NPC
        // array directly; others have 32768 subtracted to get a player index.
        int interacting = this.interactingIndex;
        if (interacting != -1 && interacting != 65535) {
            ClientRuntime client = ClientRuntime.client;
            if (interacting < 32768) {
                return client.getCachedNPCs()[interacting];
            }
            interacting -= 32768;
            Player[] players = client.players;
            if (interacting == client.localIndex) {
                // The local player's index is redirected to localPlayerSlot before the players
                // array is read.
                interacting = client.localPlayerSlot;
            }
            Player player = players[interacting];
            // An empty slot falls back to the player whose index is stored in npcIds at that
            // position. Example: 32770 gives index 2, and if players[2] is null the result is
            // players[npcIds[2]].
            if (player == null) {
                player = players[client.npcIds[interacting]];
            }
            return player;
        }
        return null;
    }

    /**
     * Rounds currentHealth * 100 / maxHealth: 30 of 120 gives 25 and 1 of 3 gives 33.
     */
    @Override
    public int getHealthRatio() {
        // A percentage; -1 while the maximum is not known.
        return this.maxHealth == 0 ? -1 : Math.round(this.currentHealth * 100f / this.maxHealth);
    }

    @Override
    public int getHealthScale() {
        return 0;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return WorldPoint.fromLocal(ClientRuntime.client, this.getLocalLocation());
    }

    @Override
    public LocalPoint getLocalLocation() {
        // x and y are scene-local coordinates, which getWorldLocation converts through the client.
        return new LocalPoint(this.getX(), this.getY());
    }

    @Override
    public void setIdleRotateLeft(int i) {

    }

    @Override
    public void setIdleRotateRight(int i) {

    }

    @Override
    public void setWalkAnimation(int i) {

    }

    @Override
    public void setWalkRotateLeft(int i) {

    }

    @Override
    public void setWalkRotateRight(int i) {

    }

    @Override
    public void setWalkRotate180(int i) {

    }

    @Override
    public void setRunAnimation(int i) {

    }

    @Override
    public Polygon getCanvasTilePoly() {
        // The definition's size sets the footprint, so a size-2 NPC gets a 2x2 tile polygon.
        byte size = this.definition.size;
        return Perspective.getCanvasTileAreaPoly(ClientRuntime.client, this.getLocalLocation(), size);
    }

    @Override
    @Nullable
    public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
        return Perspective.getCanvasTextLocation(ClientRuntime.client, graphics, this.getLocalLocation(), text, zOffset);
    }

    @Override
    public Point getCanvasImageLocation(BufferedImage image, int zOffset) {
        return Perspective.getCanvasImageLocation(ClientRuntime.client, this.getLocalLocation(), image, zOffset);
    }

    @Override
    public Point getCanvasSpriteLocation(SpritePixels sprite, int zOffset) {
        return null;
    }

    @Override
    public Point getMinimapLocation() {
        return Perspective.localToMinimap(ClientRuntime.client, this.getLocalLocation());
    }

    @Override
    public Shape getConvexHull() {
        RSModel model = this.getModel();
        if (model == null) {
            return null;
        }

        // With size 1 the offset size * 64 - 64 is 0, so the height is sampled at the NPC's own
        // x/y on the current plane.
        int size = 1;

        LocalPoint point = new LocalPoint(
                size * 64 - 64 + this.getX(),
                size * 64 - 64 + this.getY()
        );

        int tileHeight = Perspective.getTileHeight(ClientRuntime.client, point, ClientRuntime.client.getPlane());
        return model.getConvexHull(this.getX(), this.getY(), this.getOrientation(), tileHeight);
    }

    @Override
    public WorldArea getWorldArea() {
        WorldPoint location = this.getWorldLocation();
        // A square of definition size tiles, anchored at the world location.
        return new WorldArea(location.getX(), location.getY(), this.definition.size, this.definition.size, location.getPlane());
    }

    @Override
    public boolean isDead() {
        return this.dead;
    }

    @Override
    public boolean isMoving() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public int getRSInteracting() {
        return 0;
    }

    @Override
    public String getOverheadText() {
        return null;
    }

    @Override
    public void setOverheadText(String s) {

    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int[] getPathX() {
        return this.trailX;
    }

    @Override
    public int[] getPathY() {
        return this.trailY;
    }

    @Override
    public int getAnimation() {
        return this.animation;
    }

    @Override
    public void setAnimation(int animation) {
        this.animation = animation;
    }

    @Override
    public int getAnimationFrame() {
        return this.animationFrame;
    }

    @Override
    public int getActionFrame() {
        return 0;
    }

    @Override
    public void setAnimationFrame(int i) {

    }

    @Override
    public void setActionFrame(int i) {

    }

    @Override
    public int getActionFrameCycle() {
        return 0;
    }

    @Override
    public int getGraphic() {
        // Prefers the id of the first spot-animation node, falling back to the stored spotAnimId
        // when the table is empty.
        SpotAnimation graphic = this.getFirstSpotAnim();
        return graphic == null ? this.spotAnimId : graphic.getId();
    }

    @Override
    public void setGraphic(int id) {
        // Clears slot 0 and the node keyed by the previous id, then recreates slot 0 with the
        // stored height; a negative id only clears.
        this.removeSpotAnim(0);
        if (this.spotAnimId >= 0) {
            this.removeSpotAnim(this.spotAnimId);
        }

        this.spotAnimId = id;
        if (id >= 0) {
            this.createSpotAnim(0, id, this.spotAnimHeight, 0);
        }
    }

    @Override
    public int getSpotAnimFrame() {
        SpotAnimation graphic = this.getFirstSpotAnim();
        return graphic == null ? this.spotAnimFrame : graphic.getFrame();
    }

    @Override
    public void setSpotAnimFrame(int id) {
        // Stored on the field as well, so getSpotAnimFrame still returns it when no node exists.
        this.spotAnimFrame = id;
        SpotAnimation graphic = this.getFirstSpotAnim();
        if (graphic != null) {
            graphic.setFrame(id);
        }
    }

    @Override
    public int getSpotAnimationFrameCycle() {
        SpotAnimation graphic = this.getFirstSpotAnim();
        return graphic == null ? this.spotAnimCycle : graphic.getCycle();
    }

    /**
     * Looks up slot 0, then the key equal to spotAnimId, then takes the first node iterated. The
     * last step casts without a check, so every node in the table has to be a SpotAnimation.
     */
    private SpotAnimation getFirstSpotAnim() {
        Node2 node = this.spotAnims.get(0L);
        if (node instanceof SpotAnimation) {
            return (SpotAnimation)node;
        }

        if (this.spotAnimId >= 0) {
            node = this.spotAnims.get(this.spotAnimId);
            if (node instanceof SpotAnimation) {
                return (SpotAnimation)node;
            }
        }

        Iterator iterator = this.spotAnims.iterator();
        return iterator.hasNext() ? (SpotAnimation)iterator.next() : null;
    }

    @Override
    public int getIdlePoseAnimation() {
        return 0;
    }

    @Override
    public void setIdlePoseAnimation(int i) {

    }

    @Override
    public int getPoseAnimation() {
        return 0;
    }

    @Override
    public void setPoseAnimation(int i) {

    }

    @Override
    public int getPoseFrame() {
        return 0;
    }

    @Override
    public void setPoseFrame(int i) {

    }

    @Override
    public int getPoseFrameCycle() {
        return 0;
    }

    @Override
    public int getLogicalHeight() {
        return this.getModelHeightValue();
    }

    @Override
    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public int getCurrentOrientation() {
        return this.orientation;
    }

    @Override
    public RSIterableNodeDeque getHealthBars() {
        return null;
    }

    @Override
    public int[] getHitsplatValues() {
        return new int[0];
    }

    @Override
    public int[] getHitsplatTypes() {
        return new int[0];
    }

    @Override
    public int[] getHitsplatCycles() {
        return new int[0];
    }

    @Override
    public int getIdleRotateLeft() {
        return 0;
    }

    @Override
    public int getIdleRotateRight() {
        return 0;
    }

    @Override
    public int getWalkAnimation() {
        return 0;
    }

    @Override
    public int getWalkRotate180() {
        return 0;
    }

    @Override
    public int getWalkRotateLeft() {
        return 0;
    }

    @Override
    public int getWalkRotateRight() {
        return 0;
    }

    @Override
    public int getRunAnimation() {
        return 0;
    }

    @Override
    public void setDead(boolean dead) {
        this.dead = dead;
    }

    @Override
    public IterableHashTable<ActorSpotAnim> getSpotAnims() {
        return this.spotAnims;
    }

    @Override
    public boolean hasSpotAnim(int i) {
        for (SpotAnimation anim: (Iterable<SpotAnimation>) this.spotAnims) {
            if (anim.getId() == i)
                return true;
        }
        return false;
    }

    @Override
    public void removeSpotAnim(int id) {
        // SpotAnimation nodes go through the SpotAnimation overload; any other node found under
        // this key is unlinked directly.
        Node2 node = this.spotAnims.get(id);
        if (node instanceof SpotAnimation) {
            this.removeSpotAnim((SpotAnimation)node);
        } else if (node != null) {
            node.remove();
        }
    }

    @Override
    public void createSpotAnim(int id, int graphic, int height, int delay) {
        // Any existing entry in this slot is cleared first, so a slot holds at most one spot
        // animation; graphic -1 only clears.
        this.removeSpotAnim(id);
        if (graphic == -1) {
            return;
        }

        SpotAnimation spotAnim = new SpotAnimation();
        spotAnim.setId(graphic);
        spotAnim.setHeight(height);
        // Example: delay 30 at game cycle 1000 gives cycle 1030 and frame -1; a negative delay
        // counts as 0 and starts at frame 0.
        spotAnim.setCycle(ClientRuntime.client.getGameCycle() + Math.max(delay, 0));
        spotAnim.setFrame(delay > 0 ? -1 : 0);
        this.spotAnims.put(spotAnim, id);
        // Mirrors the new entry into the single-graphic fields that getGraphic and
        // getSpotAnimFrame fall back to.
        this.spotAnimId = graphic;
        this.spotAnimFrame = spotAnim.getFrame();
        this.spotAnimCycle = 0;
        this.spotAnimDelay = 0;
    }

    @Override
    public int getPathLength() {
        return 0;
    }

    @Override
    public int getOverheadCycle() {
        return 0;
    }

    @Override
    public void setOverheadCycle(int i) {

    }

    @Override
    public int getPoseAnimationFrame() {
        return 0;
    }

    @Override
    public void setPoseAnimationFrame(int i) {

    }

    @Override
    public RSNPCComposition getComposition() {
        return this.definition;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public RSNode getNext() {
        return null;
    }

    @Override
    public long getHash() {
        return 0;
    }

    @Override
    public RSNode getPrevious() {
        return null;
    }

    @Override
    public void onUnlink() {
    }

    /**
     * Depends on getModelData having run, as getModelHeightValue reads the height it stores.
     */
    @Override
    public int getModelHeight() {
        return this.getModelHeightValue();
    }

    @Override
    public void setModelHeight(int modelHeight) {

    }

    /**
     * Runs the full getModelData path on each call, including the spot-animation merging and
     * shadow passes; getConvexHull relies on this.
     */
    @Override
    public Model getModel() {
        return this.getModelData();
    }

    @Override
    public void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, long hash) {

    }

    public void updateSpotAnims() {
        // Hands this actor to each shadow type in shadowTypes order.
        this.shadowTypes.forEach(shadowType -> shadowType.updateSpotAnims(this));
    }

}
