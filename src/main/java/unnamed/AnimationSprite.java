/*
 * Wraps one sprite's frame list, name and description bytes, and keeps a single animation playback
 * position in static fields shared by every instance. The constructor stores the sprite's
 * animation id, clamps the shared frame index and reads that frame's delay from AnimationTable.
 * startTimer then calls advanceFrame at a fixed period, which steps the shared index and wraps it.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AnimationSprite {
    private final int[] frames;
    private final int frameCount;
    private final int firstFrame;
    private final int secondFrame;
    private final String name;
    private final byte[] description;
    private static int animation;
    private static int frameDelay;
    public static int currentFrame;
    
    public AnimationSprite(SpriteData sprite) {
        this.frames = sprite.frames;
        this.frameCount = sprite.frames.length;
        // An empty frames array fails here with ArrayIndexOutOfBoundsException.
        this.firstFrame = sprite.frames[0];

        if (sprite.frames.length > 1) {
            this.secondFrame = sprite.frames[1];
        } else {
            // A single-frame sprite reports frame 0 as both its first and second frame.
            this.secondFrame = sprite.frames[0];
        }
        
        this.name = sprite.name;
        this.description = sprite.description.getBytes();
        // Static, so the most recently constructed sprite sets the animation for every instance
        // and for the timer.
        animation = sprite.animationId;
        
        // With 4 frame lengths, an index of 3 or higher resets to 0 before the delay is read.
        if (currentFrame >= AnimationTable.getAnimation(animation).frameLengths.length - 1) {
            currentFrame = 0;
        }
        
        frameDelay = AnimationTable.getAnimation(animation).frameLengths[currentFrame];
    }
    
    public static void advanceFrame() {
        if (paused)
            return;
        
        currentFrame++;
        // Wraps on the length of frameIDs, not frameLengths.
        if (currentFrame >= AnimationTable.getAnimation(animation).frameIDs.length) {
            currentFrame = 0;
        }
    }
    
    public static void startTimer() {
        // Period is the frame delay in 30 ms ticks; a zero delay falls back to one tick.
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Set on every tick, including paused ones, since the pause check happens inside
                // advanceFrame.
                timerFired = true;
                
                advanceFrame();
            }
        }, 0, frameDelay == 0 ? 30 : frameDelay * 30, TimeUnit.MILLISECONDS);
    }
    
    public int getFrameDelay() { return frameDelay; }
    public int getFirstFrame() { return this.firstFrame; }
    public int getAnimation() { return animation; }
    public String getName() { return this.name; }
    public int getAnimationFrame() { return currentFrame; }
    public byte[] getDescription() { return this.description; }
    public int getSecondFrame() { return this.secondFrame; }
    
    public int getFrameCount() { return this.frameCount; }
    public int[] getFrames() { return this.frames; }
    public int getSpeed() { return speed; }
    public void setSpeed(int speed) { AnimationSprite.speed = speed; }
    
    public static boolean paused = false;
    public static boolean timerFired = false;
    public static int speed = 0;
}
