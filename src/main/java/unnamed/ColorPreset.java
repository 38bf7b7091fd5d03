package unnamed;
import java.util.Random;

public class ColorPreset {
    /**
     * Seeded from the clock, so sequences differ between runs and cannot be replayed; one
     * generator is shared by every instance.
     */
    public static final Random RANDOM = new Random(System.currentTimeMillis());
    
    private   Vector position;

    private   float scale = 1;
    private   float alpha = 1;
    public   int count2;
    private   int index = -1;
    private   int count = -1;
    /**
     * Velocity and acceleration both start as the same Vector.DEFAULT_VALUE reference.
     */
    private   Vector velocity = Vector.DEFAULT_VALUE;
    private   Vector acceleration = Vector.DEFAULT_VALUE;

    private   EmitterConfig emitterConfig = new EmitterConfigImpl(Vector.DEFAULT_VALUE);

    private   float spread = 1;

    private   float damping = 0.05f;

    private   int count3 = 1;
    private   int maxLevel = 1;

    private   Bitmap texture;

    private   Vector origin;

    private   int levelOffset;
    private   float size;
    private   float opacity;



}
