/*
 * Holds per-actor scene state: a ten-entry tile trail fed by pushPath and step, four hit slots
 * shared by addHit and addHitsplat, animation ids and frames, and a deque of spot-animation
 * entries. Position is kept in fine units of 128 per tile, and getTileX and getTileY turn it back
 * into region-based tile coordinates that distance and distanceTo compare. Both path methods first
 * clear a running animation whose priority is 1. drawSpotAnims reads a count-prefixed buffer and
 * hands each entry to spawnSpotAnim or removeSpotAnimById. In verbose mode, logTransition writes
 * one debug line per distinct animation state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public abstract class Actor2 extends SceneElement {

    public int index = -1;
    /**
     * Key of the last state logged by logTransition; a call producing the same key logs nothing,
     * and the key is cleared whenever verbose logging is off.
     */
    private String lastLogKey;
    public int speed;
    public int delay;

    /**
     * Index 0 holds the newest tile and older tiles sit at higher indices; pathLength counts the
     * older entries and is capped at 9, so index pathLength always fits in the ten-entry arrays.
     */
    public final int[] trailX;
    public final int[] trailY;

    public int lastFrame;
    int fadeStep;
    int fadeTime;
    int animId;

    public String debugKey;
    public String displayText;
    public int duration;
    private int facing;
    int standId;
    int walkId;
    int runId;

    /**
     * The slot addHitsplat's rotation last chose, kept between calls so that successive hitsplats
     * spread over the four slots instead of always refilling slot 0.
     */
    byte slotIndex;
    /**
     * Six parallel four-slot arrays indexed together; a slot counts as free once its hitExpire is
     * at or before the given cycle, a rule that both addHit and addHitsplat follow.
     */
    final int[] hitAmounts;
    final int[] hitTypes;
    final int[] hitTime;
    final int[] hitFlags;
    final int[] hitExpire;
    final int[] hitDelay;

    int rawSecondary;
    int interactingIndex;
    int textCycle;
    int spotAnimId;
    int spotAnimFrame;
    int spotAnimCycle;
    int spotAnimDelay;
    int spotAnimHeight;
    public int secondaryAnim;
    public int secondaryCycle;
    public int secondaryCycleLimit;
    int pathLength;
    public int animation;
    /**
     * The primary animation's delay, frame and the cycles its frame has shown; the stand pose's
     * frame and cycles; the pose that an animation replaces instead of playing over it; the height
     * of the last model built.
     */
    public int animationDelay;
    public int animationFrame;
    public int animationFrameCycle;
    public int standFrame;
    public int standFrameCycle;
    public int idlePoseId;
    public int modelHeight;
    int turnAnimId;
    int turnAroundAnimId;
    int turnLeftAnimId;
    int turnRightAnimId;
    int idleTurnAnimId;
    public int maxHealthDelta;
    public int currentHealth;
    public int maxHealth;
    int healthBarTime;
    int faceX;
    int faceY;
    int turnSpeed;
    int scale;
    boolean hidden;
    int pathStep;
    int moveStartX;
    int moveEndX;
    int moveStartY;
    int moveEndY;
    int moveStartCycle;
    int moveEndCycle;
    int moveDirection;

    /**
     * Fine coordinates of 128 units per tile; pushPath sets them to tile * 128 + scale * 64, so
     * with scale 1, tile 5 gives 704, the centre of that tile.
     */
    public int x;
    public int y;
    int orientation;
    /**
     * Run flag for each trail entry: step stores its run argument, and pushPath stores false.
     */
    final boolean[] trailFlags;
    int targetTileX;
    int targetTileY;
    int targetPlane;
    int targetOrientation;

    void logTransition(String actorName,
                       AnimationTable primaryAnim, int primarySourceFrame, int primaryCycle,
                       AnimationTable secondaryAnim, int secondarySourceFrame, int secondaryCycle) {
        // Forgetting the key here means that once verbose logging is back on, the current state is
        // logged at once even if it has not changed.
        if (!GameConfig2.verbose) {
            lastLogKey = null;
            return;
        }
        // The primary and secondary cycles are not part of the key, so ticks that stay on the same
        // scaled frame add no new lines.
        String key = animation + ":" + scaleFrame(primaryAnim, primarySourceFrame)
            + ":" + rawSecondary + ":" + scaleFrame(secondaryAnim, secondarySourceFrame)
            + ":stand=" + standId;
        if (key.equals(lastLogKey)) {
            return;
        }
        lastLogKey = key;

        String gpuInfo = " animation=" + animation + " rawSecondary=" + rawSecondary;
        Log.debug("[AnimationActor] actor=" + actorName
            + " primary=" + describeAnimation(primaryAnim, primarySourceFrame, primaryCycle)
            + " secondary=" + describeAnimation(secondaryAnim, secondarySourceFrame, secondaryCycle)
            + " standId=" + standId + gpuInfo);
    }

    /**
     * For a frame-set table the frame is divided by 10 with integer division (57 gives 5); a null
     * or legacy table passes the frame through unchanged.
     */
    private static int scaleFrame(AnimationTable animLen, int globalFrame) {
        return animLen != null && animLen.isFrameSet() ? globalFrame / 10 : globalFrame;
    }

    /**
     * Returns "none" for a null table; frame-set tables report frame count, tick, frame range and
     * cycle, while legacy tables report frame count and loop length.
     */
    private static String describeAnimation(AnimationTable AnimationTable, int globalFrame, int cycle) {
        if (AnimationTable == null) {
            return "none";
        }
        if (AnimationTable.isFrameSet()) {
            return AnimationTable.id + "(skeletal=" + AnimationTable.frameCountText()
                + " frame=" + globalFrame
                + " tick=" + AnimationTable.tickText(globalFrame)
                + " range=" + AnimationTable.minFrame + ".." + AnimationTable.maxFrame
                + " cycle=" + cycle + ")";
        }
        return AnimationTable.id + "(legacy frame=" + globalFrame + " cycle=" + cycle
            + " frameCount=" + AnimationTable.getFrameCount() + " frameStep=" + AnimationTable.loopLength() + ")";
    }

    /**
     * Passes its arguments plus this actor straight to AnimationLogger, as enqueueLog below does;
     * neither keeps any state in this class.
     */
    void logAnimation(AnimationTable secondaryAnim, int secondaryFrame, int primaryAnim, int primaryFrame){
        AnimationLogger.logAnimation(secondaryAnim, secondaryFrame, primaryAnim, primaryFrame, this);
    }

    void enqueueLog(AnimationTable secondaryAnim, int secondaryFrame, int primaryAnim, int primaryFrame) {
        AnimationLogger.enqueueLog(secondaryAnim, secondaryFrame, primaryAnim, primaryFrame, this);
    }

    public boolean isLocalPlayer() {
        // Identity comparison, so only the very object held in ClientRuntime.localPlayer counts.
        return this == ClientRuntime.localPlayer;
    }

    /**
     * The shift binds after the subtraction: with x 704 and baseX 3200, (704 - 6) >> 7 is 5,
     * giving tile 3205.
     */
    public int getTileX() {
        int tileX = ClientRuntime.baseX + (x - 6 >> 7);
        // NPCs step back by half their size with integer division: size 1 gives no shift, and size
        // 3 moves tile 3205 to 3204.
        if (this instanceof NpcActor) {
            return tileX - ((NpcActor)this).definition.size / 2;
        }
        return tileX;
    }

    public int getTileY() {
        int tileY = ClientRuntime.baseY + (y - 6 >> 7);
        if (this instanceof NpcActor) {
            return tileY - ((NpcActor)this).definition.size / 2;
        }
        return tileY;
    }

    public int distanceTo(Actor2 actor) {
        return distance(actor.getTileX(), actor.getTileY());
    }

    /**
     * Whole-tile Euclidean distance rounded down: dx 3 and dy 4 give 5, while dx 1 and dy 1 give
     * floor(1.414), which is 1.
     */
    public int distance(int tileX, int tileY) {
        return (int) Math.floor(Math.sqrt((int) Math.pow((getTileX() - tileX), 2)
            + (int) Math.pow((getTileY() - tileY), 2)));
    }

    public final void pushPath(int tileX, int tileY, boolean teleport) {
        if (animation != -1 && AnimationTable.getAnimation(animation).priority == 1) {
            animation = -1;
        }

        // A move of at most 8 tiles on each axis joins the trail; a larger jump, or teleport set,
        // snaps the actor to the tile and drops the trail.
        if (!teleport) {
            int relX = tileX - trailX[0];
            int relY = tileY - trailY[0];
            if (relX >= -8 && relX <= 8 && relY >= -8 && relY <= 8) {
                if (pathLength < 9) {
                    pathLength++;
                }

                // Copies run from the top index downward so each entry is read before it is
                // overwritten; when pathLength is already 9, the entry at index 9 is lost.
                for (int i = pathLength; i > 0; i--) {
                    trailX[i] = trailX[i - 1];
                    trailY[i] = trailY[i - 1];
                    trailFlags[i] = trailFlags[i - 1];
                }

                trailX[0] = tileX;
                trailY[0] = tileY;
                trailFlags[0] = false;
                return;
            }
        }

        // A snap also zeroes pathStep and fadeStep, and unlike step it moves x and y directly onto
        // the new tile.
        pathLength = 0;
        pathStep = 0;
        fadeStep = 0;
        trailX[0] = tileX;
        trailY[0] = tileY;
        x = trailX[0] * 128 + scale * 64;
        y = trailY[0] * 128 + scale * 64;
    }

    /**
     * Only the counters are cleared; the trail arrays and x and y keep their values.
     */
    public final void resetPath() {
        pathLength = 0;
        pathStep = 0;
    }

    /**
     * Takes the first free slot in index order, and the hit expires 70 cycles later (cycle 1000
     * expires at 1070); hitFlags and hitTime are left as they were.
     */
    public final void addHit(int hitType, int amount, int cycle, int offset) {
        for (int i = 0; i < 4; i++) {
            // A slot is reusable once its expiry is at or before cycle; with all four active the
            // hit is dropped.
            if (hitExpire[i] <= cycle) {
                hitAmounts[i] = amount;
                hitTypes[i] = hitType;
                hitExpire[i] = cycle + 70;
                hitDelay[i] = offset - 32768;
                return;
            }
        }
    }

    /**
     * Each move is relative to trailX[0] and trailY[0], the newest trail tile, not to x and y; 1
     * and 6 change y by +1 and -1, 3 and 4 change x by -1 and +1, and 0, 2, 5 and 7 are the
     * diagonals.
     */
    public final void step(boolean run, int direction) {
        int relX = trailX[0];
        int relY = trailY[0];
        if (direction == 0) {
            relX--;
            relY++;
        }
        if (direction == 1) {
            relY++;
        }
        if (direction == 2) {
            relX++;
            relY++;
        }
        if (direction == 3) {
            relX--;
        }
        if (direction == 4) {
            relX++;
        }
        if (direction == 5) {
            relX--;
            relY--;
        }
        if (direction == 6) {
            relY--;
        }
        if (direction == 7) {
            relX++;
            relY--;
        }
        if (animation != -1 && AnimationTable.getAnimation(animation).priority == 1) {
            animation = -1;
        }
        // A direction outside 0..7 changes no coordinate, so the newest tile is pushed again.
        if (pathLength < 9) {
            pathLength++;
        }

        for (int i = pathLength; i > 0; i--) {
            trailX[i] = trailX[i - 1];
            trailY[i] = trailY[i - 1];
            trailFlags[i] = trailFlags[i - 1];
        }

        // Only the trail changes here; x and y are left for other code to move toward the new
        // tile.
        trailX[0] = relX;
        trailY[0] = relY;
        trailFlags[0] = run;
    }

    public boolean isVisible(){
        // Always false unless a subclass overrides it.
        return false;
    }

    /**
     * A value of -1 marks an unset id or target, scale starts at 1, and pending starts empty.
     */
    Actor2() {
        trailX = new int[10];
        trailY = new int[10];
        lastFrame = -1;
        fadeTime = 32;
        animId = -1;
        duration = 200;
        standId = -1;
        walkId = -1;
        hitAmounts = new int[4];
        hitTypes = new int[4];
        hitTime = new int[4];
        hitFlags = new int[4];
        hitExpire = new int[4];
        hitDelay = new int[4];
        rawSecondary = -1;
        spotAnimId = -1;
        animation = -1;
        idlePoseId = -1;
        maxHealthDelta = -1000;
        healthBarTime = 100;
        scale = 1;
        hidden = false;
        trailFlags = new boolean[10];
        targetTileX = -1;
        targetTileY = -1;
        targetPlane = -1;
        targetOrientation = -1;
        pending = new IterableNodeDeque();
    }

    final void addHitsplat(int hitsplatType, int amount, int secondaryType, int secondaryAmount, int cycle, int extraDelay) {
        // A non-negative id with zero amount is replaced by the fixed id 0x1A before the lookup.
        if (hitsplatType >= 0 && amount == 0) {
            hitsplatType = 0x1A;
        }
        if (secondaryType >= 0 && secondaryAmount == 0) {
            secondaryType = 0x1A;
        }
        // allFree stays true only if every slot has expired by cycle; allTaken stays
        // true only if none has.
        boolean allFree = true;
        boolean allTaken = true;
        for (int i = 0; i < 4; i++) {
            if (hitExpire[i] > cycle) {
                allFree = false;
            } else {
                allTaken = false;
            }
        }
        int slot = -1;
        int displayType = -1;
        int lifetime = 0;
        // A negative hitsplatType skips the lookup, leaving displayType -1 and lifetime 0.
        if (hitsplatType >= 0) {
            HitsplatDefinition definition = HitsplatDefinition.getDefinition(hitsplatType);
            displayType = definition.damageType;
            lifetime = definition.hitsplatLifeTime;
        }
        // If displayType is -1 the new entry is dropped; a display type other than 0 or 1
        // overwrites slot 0, because the search below compares only for types 0 and 1.
        if (allTaken) {
            // every slot is still active: replace the one ranked lowest for this display type
            if (displayType != -1) {
                slot = 0;
                int comparison = 0;
                if (displayType == 0) {
                    comparison = hitExpire[0];
                } else if (displayType == 1) {
                    comparison = hitAmounts[0];
                }
                // Type 0 replaces the earliest expiry: with expiries {120, 95, 140, 110} slot 1 is
                // chosen. Type 1 replaces the smallest amount: with amounts {5, 2, 9, 7} and a new
                // amount of 4, slot 1 is used, while a new amount of 2 is dropped.
                for (int i = 1; i < 4; i++) {
                    if (displayType == 0) {
                        if (hitExpire[i] < comparison) {
                            slot = i;
                            comparison = hitExpire[i];
                        }
                    }
                    else if (displayType == 1 && hitAmounts[i] < comparison) {
                        slot = i;
                        comparison = hitAmounts[i];
                    }
                }
                // For type 1, the lowest existing amount must be below the new amount, or the new
                // entry is dropped.
                if (displayType == 1 && comparison >= amount) {
                    slot = -1;
                }
            }
        } else {
            // When every slot is free the rotation restarts from the last slot, so the loop's
            // first step fills slot 0.
            if (allFree) {
                this.slotIndex = 3;
            }
            // Since at least one slot is free on this branch, the loop always finds one: with
            // slotIndex 1, slot 2 busy and slot 3 free, it picks 3.
            for (int i = 0; i < 4; i++) {
                this.slotIndex = (byte) ((this.slotIndex + 1) % 4);
                if (hitExpire[this.slotIndex] <= cycle) {
                    slot = this.slotIndex;
                    break;
                }
            }
        }
        if (slot >= 0) {
            hitTypes[slot] = hitsplatType;
            hitAmounts[slot] = amount;
            // The secondary type and amount are stored in hitFlags and hitTime for the same slot.
            hitFlags[slot] = secondaryType;
            hitTime[slot] = secondaryAmount;
            // Expiry is the current cycle plus the definition's lifetime plus the caller's extra
            // delay; a negative hitsplatType contributes no lifetime.
            hitExpire[slot] = cycle + lifetime + extraDelay;
        }
    }

    public List<TrailEntry> trailList = new ArrayList<>();
    public Slot spotAnims = new Slot(512);
    /**
     * Starts holding SHADOW only and can be changed later, as EnumSet is mutable.
     */
    public final Set<ShadowType> shadowTypes = EnumSet.of(ShadowType.SHADOW);

    /**
     * Spot-animation entries kept in order; spawnSpotAnim adds one only while it holds fewer than
     * four or when it evicts one in the same call.
     */
    IterableNodeDeque pending;
    /**
     * Resets the spotAnims Slot and the single spot-animation fields; the pending deque is left as
     * it is.
     */
    public void clearSpotAnims() {
        spotAnims.clear();
        spotAnimId = -1;
        spotAnimFrame = 0;
        spotAnimDelay = 0;
        spotAnimHeight = 0;
        spotAnimCycle = 0;
    }

    /**
     * A null argument does nothing; the single spot-animation fields reset only when the ids
     * match, but the node is removed either way.
     */
    void removeSpotAnim(SpotAnimation spotAnimation) {
        if (spotAnimation != null) {
            if (spotAnimId == spotAnimation.getId()) {
                spotAnimId = -1;
                spotAnimFrame = 0;
                spotAnimDelay = 0;
                spotAnimCycle = 0;
            }
            spotAnimation.remove();
        }
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void drawSpotAnims(Buffer buffer) {
        // Each entry is an id and an xOffset; a normal entry follows with yOffset and
        // heightOffset, plus a facing value only when xOffset is positive.
        int count = buffer.readUnsignedByte();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                int spotAnimId = buffer.readSmart();
                int xOffset = buffer.readSmart();

                // 32767 marks an entry to be removed
                if (xOffset != 32767) {
                    int yOffset = buffer.readSmart();
                    int heightOffset = buffer.readSmart();
                    // When xOffset is zero or negative, no facing is read and heightOffset is
                    // reused in its place.
                    int facing = xOffset > 0 ? buffer.readSmart() : heightOffset;

                    // The current ClientRuntime.tick is passed as the elapsed-cycle base.
                    spawnSpotAnim(spotAnimId, ClientRuntime.tick, xOffset, yOffset, heightOffset, facing);
                } else {
                    removeSpotAnimById(spotAnimId);
                }
            }
        }
    }

    /**
     * Looks up the definition in the cache first and loads it on a miss, then does one pass over
     * pending before adding anything.
     */
    final void spawnSpotAnim(int spotAnimationId, int elapsedCycles, int xOffset, int yOffset, int heightOffset, int facing) {
        SpotAnim cached = (SpotAnim) SpotAnim.cache.get(spotAnimationId);
        SpotAnim created;
        if (cached != null) {
            created = cached;
        } else {
            created = SpotAnim.getSpotAnim(spotAnimationId);
        }
        SpotAnim definition = created;
        SpotAnimEntry insertBefore = null;
        SpotAnimEntry evictCandidate = null;
        short maxWeight = created.weight;
        int count = 0;
        // An entry with the same id is refreshed in place and the method returns; otherwise the
        // pass remembers the last entry with order at or below the new one and the heaviest entry
        // heavier than the new definition.
        for (SpotAnimEntry entry = (SpotAnimEntry) pending.first(); entry != null; entry = (SpotAnimEntry) pending.next()) {
            count++;
            if (entry.definition.id == definition.id) {
                entry.put(elapsedCycles + yOffset, heightOffset, facing, xOffset);
                return;
            }
            if (entry.definition.order <= definition.order) {
                insertBefore = entry;
            }
            if (entry.definition.weight > maxWeight) {
                evictCandidate = entry;
                maxWeight = entry.definition.weight;
            }
        }
        // at most four entries; when full, the entry with the highest weight is evicted
        if (evictCandidate != null || count < 4) {
            SpotAnimEntry entry = new SpotAnimEntry(definition);
            // The new entry goes before the remembered entry, or at the end when no entry has
            // order at or below its own.
            if (insertBefore == null) {
                pending.addLast(entry);
            } else {
                IterableNodeDeque.insertBefore(entry, insertBefore);
            }
            // The start value passed to put is elapsedCycles plus yOffset.
            entry.put(elapsedCycles + yOffset, heightOffset, facing, xOffset);
            if (count >= 4) {
                evictCandidate.remove();
            }
        }
    }

    /**
     * Matches by object identity with each entry's definition and removes only the first match.
     */
    final void removeSpotAnimById(int spotAnimationId) {
        SpotAnim cached = (SpotAnim) SpotAnim.cache.get(spotAnimationId);
        SpotAnim spotAnimation;
        if (cached != null) {
            spotAnimation = cached;
        } else {
            // On a cache miss a definition is loaded and given the requested id before the search.
            SpotAnim created = SpotAnim.getSpotAnim(spotAnimationId);
            created.id = spotAnimationId;
            spotAnimation = created;
        }
        for (SpotAnimEntry current = (SpotAnimEntry) pending.first(); current != null; current = (SpotAnimEntry) pending.next()) {
            if (spotAnimation == current.definition) {
                current.remove();
                return;
            }
        }
    }
}
