package unnamed;

/**
 * Processor always passes true to BaseProcessor, and apply delegates the whole from..to span to
 * applyRange.
 */
public class Processor
        extends BaseProcessor
        implements Handler {

    public Processor(
            Display display,
            Context3 context,
            Object object,
            Logger2 logger) {
        super(display, context, object, true, logger);
    }

    @Override
    public void apply(int from, int to)
            throws CloneFailure, ThreadException {

        applyRange(from, to);
    }

    public static class InitializedProcessor
            extends Processor
            implements Initialized {

        /**
         * The Delegate is passed as the Display argument of Processor, so it must also be a
         * Display.
         */
        public InitializedProcessor(
                Delegate delegate,
                Context3 context,
                Object object,
                Logger2 logger) {
            super(delegate, context, object, logger);
        }

        @Override
        public boolean isInitialized() {

            // Every override casts the inherited delegate to Delegate, so construction must
            // receive a Delegate or these calls throw ClassCastException.
            return ((Delegate)delegate).isInitialized();
        }

        @Override
        public final int getSize() {

            return ((Delegate)delegate).getSize();
        }

        @Override
        public final void setLimit(int limit) {
            ((Delegate)delegate).setLimit(limit);
        }

        @Override
        public final int getLength() {
            return ((Delegate)delegate).getLength();
        }

        @Override
        public final void read(Channel channel, int length)
                throws ThreadException {

            ((Delegate)delegate).read(channel, length);
            // finish runs only after the delegate read returns; if read throws ThreadException,
            // finish is skipped.
            finish();
        }

        @Override
        public final int lookup(int x) throws ThreadException {
            return ((Delegate)delegate).lookup(x);
        }

        @Override
        public final int getIndex() {
            return ((Delegate)delegate).getIndex();
        }

        @Override
        public final Data getData(int x) {
            return ((Delegate)delegate).getData(x);
        }

        @Override
        public final Data.Region getRegion(int x) {
            return ((Delegate)delegate).getRegion(x);
        }

        /**
         * Unlike the other accessors, write and isInitialized are not final, so subclasses may
         * change them.
         */
        @Override
        public void write(Channel channel) throws ThreadException {
            ((Delegate)delegate).write(channel);
        }

        @Override
        public final void setIndex(int index)
                throws IllegalStateException {

            ((Delegate)delegate).setIndex(index);
        }

        @Override
        public final int getCapacity() {
            return ((Delegate)delegate).getCapacity();
        }

    }

}
