package unnamed;

/**
 * The sound-effect mixer: the stream of the effects player, mixing every effect it was given to
 * play until that effect ends.
 */
public class SoundRouter extends PcmStream {

    private final IterableNodeDeque streams = new IterableNodeDeque();

    public synchronized void play(RawSoundStream stream) {
        // Streams are mixed in the order they were added.
        streams.addLast(stream);
    }

    @Override
    public synchronized PcmStream firstSubStream() {
        return (PcmStream) streams.first();
    }

    @Override
    public synchronized PcmStream nextSubStream() {
        return (PcmStream) streams.next();
    }

    @Override
    protected int sampleCount() {
        return 0;
    }

    @Override
    protected synchronized void mixBlock(int[] samples, int offset, int count) {
        // The walk uses the deque's shared cursor. mixBlock and skip hold the lock so that no
        // other walk moves it meanwhile.
        for (PcmStream stream = firstSubStream(); stream != null; stream = nextSubStream()) {
            stream.mix(samples, offset, count);
        }
    }

    @Override
    protected synchronized void skip(int count) {
        for (PcmStream stream = firstSubStream(); stream != null; stream = nextSubStream()) {
            stream.skip(count);
        }
    }
}
