package unnamed;

/**
 * Makes the PCM players that the audio manager mixes into.
 */
public interface SoundPlayer {

    /**
     * A failure to make a player is thrown to the caller.
     */
    SoundTask createTask() throws Exception;
}
