package unnamed;

import com.jogamp.common.util.locks.RecursiveLock;
import com.jogamp.nativewindow.NativeWindowException;
import com.jogamp.opengl.FBObject;

/**
 * Processor always passes true to BaseProcessor, and apply passes the width and height on to
 * applyRange.
 */
public class Processor
        extends BaseProcessor
        implements OffscreenHandler {

    public Processor(
            Display display,
            Context3 context,
            Object object,
            RecursiveLock lock) {
        super(display, context, object, true, lock);
    }

    @Override
    public void apply(int width, int height)
            throws NativeWindowException, ThreadException {

        applyRange(width, height);
    }

    public static class InitializedProcessor
            extends Processor
            implements ManagedComponent {

        /**
         * The delegate is passed as the Display argument of Processor, so it must also be a
         * Display.
         */
        public InitializedProcessor(
                ManagedComponent delegate,
                Context3 context,
                Object object,
                RecursiveLock lock) {
            super(delegate, context, object, lock);
        }

        @Override
        public boolean isInitialized() {

            // Every override casts the inherited delegate to ManagedComponent, so construction
            // must receive one or these calls throw ClassCastException.
            return ((ManagedComponent)delegate).isInitialized();
        }

        @Override
        public final int getCount() {

            return ((ManagedComponent)delegate).getCount();
        }

        @Override
        public final void setCount(int limit) {
            ((ManagedComponent)delegate).setCount(limit);
        }

        @Override
        public final int size() {
            return ((ManagedComponent)delegate).size();
        }

        @Override
        public final void load(Channel channel, int length)
                throws ThreadException {

            ((ManagedComponent)delegate).load(channel, length);
            // finish runs only after the delegate load returns; if load throws ThreadException,
            // finish is skipped.
            finish();
        }

        @Override
        public final int get(int x) throws ThreadException {
            return ((ManagedComponent)delegate).get(x);
        }

        @Override
        public final int capacity() {
            return ((ManagedComponent)delegate).capacity();
        }

        @Override
        public final FBObject getImage(int x) {
            return ((ManagedComponent)delegate).getImage(x);
        }

        @Override
        public final FBObject.Colorbuffer getFormat(int x) {
            return ((ManagedComponent)delegate).getFormat(x);
        }

        /**
         * Unlike the other accessors, load(Channel) and isInitialized are not final, so subclasses may
         * change them.
         */
        @Override
        public void load(Channel channel) throws ThreadException {
            ((ManagedComponent)delegate).load(channel);
        }

        @Override
        public final void setMode(int index)
                throws IllegalStateException {

            ((ManagedComponent)delegate).setMode(index);
        }

        @Override
        public final int getMode() {
            return ((ManagedComponent)delegate).getMode();
        }

    }

}
