package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A sequence (animation) definition; here only the sounds of its frames, which the audio manager
 * queues: per frame, the sounds to pick one from by weight, or a packed sound code (range in the
 * low 4 bits, loops in bits 4 to 6, the sound id from bit 8).
 */
public class AnimationTable {

    Map<Integer, List<SoundEffectEntry>> soundEffects;
    int[] soundCodes;

    public Map<Integer, List<SoundEffectEntry>> getSoundEffects() {
        return soundEffects;
    }

    public int[] getSoundCodes() {
        return soundCodes;
    }
}
