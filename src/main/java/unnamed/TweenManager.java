/*
 * Moves child widgets from one position to another over several steps, keeping each pending move
 * as a Tween in a static map keyed by the child's widget id. The start methods find the child's
 * index in the parent's children array and settle the start position. They then snap the child to
 * the target, skip the move, or register a Tween. tick must then be called once per step: it moves
 * every registered child by its per-step amount and drops tweens that reach their target or lose
 * their parent or child.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TweenManager {

    /**
     * Shared by all callers and changed by tick. A widget has at most one pending move, because
     * put replaces an earlier tween for the same id.
     */
    public static HashMap<Integer, Tween> tweens = new HashMap<Integer, Tween>();

    public static void startTween(int widgetSlotId, int widgetId, int startX, int startY, int targetX, int targetY, int time){
            startTween(widgetSlotId,widgetId,startX,startY,targetX,targetY,time,false);
    }

    /**
     * Unlike startTween, this goes on only when a given start matches the child's current
     * position, so a move resumes without a jump. It also unhides the widget rather than clearing
     * hiddenByTween.
     */
    public static void continueTween(int widgetSlotId, int widgetId, int startX, int startY, int targetX, int targetY, int time, boolean hideWhenDone){
        Widget parent = Widget.widgets.get(widgetSlotId);


        if (parent == null){
            return;
        }

        int index = -1;

        for (int i = 0; i < parent.children.length;i++){
            if (parent.children[i] == widgetId){
                index = i;
                break;
            }
        }

        if (index == -1){
            return;
        }

        // A start of -1 in either coordinate means using the child's current position for both
        // coordinates.
        if (startX != -1 && startY != -1){
            if (parent.childX[index] == startX && parent.childY[index] == startY){
                parent.childX[index] = startX;
                parent.childY[index] = startY;
            }
            else{
                return;
            }
        }
        else{
            startX = parent.childX[index];
            startY = parent.childY[index];
        }

        if (Widget.widgets.get(widgetId).isHidden()){
            Widget.widgets.get(widgetId).setHidden(false);
        }

        // A time of zero snaps the child to the target at once, which also keeps a zero divisor
        // out of the Tween step calculation.
        if (time == 0){
            parent.childX[index] = targetX;
            parent.childY[index] = targetY;
            return;
        }

        if ((startX == targetX) && (startY == targetY)){
            return;
        }

        tweens.put(widgetId, new Tween(widgetSlotId,widgetId,time,startX,startY,targetX,targetY,hideWhenDone));




    }

    public static void startTween(int widgetSlotId, int widgetId, int startX, int startY, int targetX, int targetY, int time, boolean hideWhenDone){

        Widget parent = Widget.widgets.get(widgetSlotId);

        if (parent == null){
            return;
        }

        int index = -1;

        for (int i = 0; i < parent.children.length;i++){
            if (parent.children[i] == widgetId){
                index = i;
                break;
            }
        }

        if (index == -1){
            return;
        }

        if (Widget.widgets.get(widgetId).hiddenByTween){
            Widget.widgets.get(widgetId).hiddenByTween = false;
        }

        if (time == 0){
            parent.childX[index] = targetX;
            parent.childY[index] = targetY;
            return;
        }

        // Here a given start is forced onto the child, so the widget jumps there before moving.
        if (startX != -1 && startY != -1){
            parent.childX[index] = startX;
            parent.childY[index] = startY;
        }
        else{
            startX = parent.childX[index];
            startY = parent.childY[index];
        }

        // With no distance to cover, no tween is stored, but hideWhenDone is still honoured by
        // setting hiddenByTween directly.
        if ((startX == targetX) && (startY == targetY)){
            if (hideWhenDone) {
                Widget.widgets.get(widgetId).hiddenByTween = true;
            }
            return;
        }




        tweens.put(widgetId, new Tween(widgetSlotId,widgetId,time,startX,startY,targetX,targetY,hideWhenDone));




    }

    public static void tick(){
        if (!tweens.isEmpty()){
            Iterator<Map.Entry<Integer, Tween>> it = tweens.entrySet().iterator();//Creates an iterator of all the Entries in the tweens Hashmap

            while (it.hasNext()){//So long it has another element we will do the following steps:
                Tween t = (it.next()).getValue();//Get new tween from hashmap

                Widget parent = Widget.widgets.get(t.parentId);//Grab the parent widget from our tween

                if  (parent == null){//If the parent is null remove the tween and go on with the next one
                    it.remove();
                    continue;
                }

                int index = -1;//Check if the widgetId still exists in the parent
                for (int i = 0; i < parent.children.length;i++){
                    if (parent.children[i] == t.widgetId){
                        index = i;
                        break;
                    }
                }

                // A tween whose widget is no longer in the parent is removed.
                if (index == -1){
                    it.remove();
                    continue;
                }

                int x = parent.childX[index];
                int y = parent.childY[index];


                // The fractional part of each step is carried in subPixel, so the whole-pixel
                // moves add up to the exact distance. For stepX 2.5 from 0 to 10, the moves are 2,
                // 3, 2, 3, which lands on 10 after four calls. Java's % and int cast both keep the
                // sign, so negative steps work the same way.
                double dt = t.stepX + t.subPixelX;
                t.subPixelX = dt % 1;
                int moveX = (int) dt;

                dt = t.stepY + t.subPixelY;
                t.subPixelY = dt % 1;
                int moveY = (int) dt;

                parent.childX[index] = x + moveX;
                parent.childY[index] = y + moveY;

                // The clamp stops rounding from carrying a child past its target. A zero step
                // takes the negative branch, where that axis already sits at its target unless
                // something else moved it.
                boolean xSign = t.stepX > 0;
                boolean ySign = t.stepY > 0;

                if (xSign && parent.childX[index] > t.targetX){
                    parent.childX[index] = t.targetX;
                }
                else if (!xSign && parent.childX[index] < t.targetX){
                    parent.childX[index] = t.targetX;
                }

                if (ySign && parent.childY[index] > t.targetY){
                    parent.childY[index] = t.targetY;
                }
                else if (!ySign && parent.childY[index] < t.targetY){
                    parent.childY[index] = t.targetY;
                }

                // A tween ends only when the child reaches both targets, not after a set number of
                // calls. It is removed through the iterator, which avoids a
                // ConcurrentModificationException inside the loop.
                if ((parent.childX[index] == t.targetX) && (parent.childY[index] == t.targetY)) {
                    if (t.hideWhenDone) {
                        Widget.widgets.get(parent.children[index]).setHidden(true);
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * Holds one move: the per-step distances derived from the frame count, the running sub-pixel
     * remainders, and the target used for both clamping and completion.
     */
    static class Tween{

        int parentId;
        int widgetId;

        int frames;
        double stepX;
        double stepY;

        double subPixelX;
        double subPixelY;

        int targetX;
        int targetY;

        boolean hideWhenDone;

        /**
         * Behaves like the eight-argument constructor with hideWhenDone false.
         */
        public Tween(int parentId, int widgetId, int frames, int startX, int startY, int targetX, int targetY){
            this.parentId = parentId;
            this.widgetId = widgetId;

            this.frames = frames;
            this.stepX = (targetX - startX)/(double)frames;
            this.stepY = (targetY - startY)/(double)frames;

            this.targetX = targetX;
            this.targetY = targetY;

            hideWhenDone = false;

        }

        public Tween(int parentId, int widgetId, int frames, int startX, int startY, int targetX, int targetY, boolean hideWhenDone){
            this.parentId = parentId;
            this.widgetId = widgetId;

            this.frames = frames;
            // The start methods only build a Tween with a nonzero time, so frames is never zero
            // here. For example, 10 pixels over 4 frames gives a step of 2.5.
            this.stepX = (targetX - startX)/(double)frames;
            this.stepY = (targetY - startY)/(double)frames;

            this.targetX = targetX;
            this.targetY = targetY;

            this.hideWhenDone = hideWhenDone;

        }



    }


}
