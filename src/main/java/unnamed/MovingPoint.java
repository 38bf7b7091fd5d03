/*
 * A point that rises from below the bottom edge at a random speed, with a random sideways drift.
 * Each step with argument 0 moves it, respawns it below the bottom once it passes above the top,
 * and draws a soft disc at its position with jitter as the last argument.
 */
package unnamed;

public class MovingPoint
{
    public ClientRuntime runtime;

    public int getX()
    {
        return posX;
    }

    public int getY()
    {
        return posY;
    }

    public byte getJitter()
    {
        return jitter;
    }

    public MovingPoint()
    {
        // Jitter starts in 0..59; values under 10 are raised by 5, giving 5..59.
        jitter = (byte)(Math.random() * 60D);
        if(jitter < 10)
            jitter += 5;
        // A random sign times a rounded random of 0 or 1, so dx is -1, 0 or 1.
        dx = (Math.round(Math.random()) == 1L ? -1 : 1) * (int)Math.round(Math.random());
        // Keeps a jitter-wide margin on each side: with WIDTH 100 and jitter 10, x falls in
        // 10..89.
        posX = jitter + (int)(Math.random() * (double)(ClientRuntime.WIDTH - jitter * 2));
        posY = ClientRuntime.HEIGHT - jitter + (int)(Math.random() * 50D);
        // dy is 0..2 with 0 bumped to 1, so the point always rises by 1 or 2 each step.
        dy = (int)(Math.random() * 3D);
        if(dy == 0)
            dy = 1;
        startDy = dy;
        startDx = dy;
    }

    public void step(byte b)
    {
        // Only 0 moves and draws the point; any other value leaves it untouched.
        switch(b)
        {
        case 0:
            posY -= dy;
            posX += dx;
            // respawn below the bottom edge once it has left the top
            if(posY < 0 - jitter)
            {
                jitter = (byte)(Math.random() * 60D);
                if(jitter < 30)
                    jitter -= 15;
                dx = (Math.round(Math.random()) != 1L ? 1 : -1) * (int)Math.round(Math.random());
                posX = jitter + (int)(Math.random() * (double)(ClientRuntime.WIDTH - jitter));
                // The product of two randoms biases the extra depth towards 0, spreading respawns
                // up to 50 below.
                posY = ClientRuntime.HEIGHT + jitter + (int)(Math.random() * (Math.random() * 50D));
                dy = (int)(Math.random() * 3D);
                if(dy == 0)
                    dy = 1;
            }
            Canvas2.drawSoftDisc(posX, posY, 0x454545, jitter);
            break;
        }
    }

    private int posX;
    private int posY;
    private byte jitter;
    private int dy;
    private int dx;
    private int mode;
    public static final byte zero = 0;
    private final int key = 0x454545;
    private boolean done = false;
    private int startDy;
    private int startDx;
}
