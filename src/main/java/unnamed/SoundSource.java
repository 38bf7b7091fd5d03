package unnamed;

/**
 * A sound that streams play from ({@link PcmStream#source}): the mixer charges its
 * {@link #position} with the cost of each stream playing it, so that one sound played many times
 * over gives way to other sounds.
 */
public abstract class SoundSource {

    /**
     * This grows with the cost of each stream; a higher value makes the mixer favour other sounds.
     */
    public int position;
}
