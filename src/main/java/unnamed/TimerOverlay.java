/*
 * Holds one shared list of countdown timers and draws the running ones as a translucent panel that
 * grows upward from a given point. addTimer either replaces the timer with the same id in place or
 * appends a new one. drawTimers first sizes the panel and stops any timer it cannot show, then
 * draws the border and each timer's sprite with its time as mm:ss.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimerOverlay {

    private static final TimerOverlay INSTANCE = new TimerOverlay();

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");

    static {
        // With UTC the milliseconds format as a plain duration, not shifted by the local zone
        // offset.
        TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private final List<Countdown> timers = new ArrayList<Countdown>();

    public static final byte MAX_TIMERS = 25;

    public static final Sprite[] sprites = new Sprite[MAX_TIMERS];

    private TimerOverlay() {}

    public void addTimer(int id, TimeUnit unit, int seconds, int initialTiming) throws IllegalArgumentException {
        // The id range check applies only when initialTiming is zero.
        if (initialTiming == 0 && (id < 0 || id > 24))
            throw new IllegalArgumentException("The id cannot exceed that of the allowed amount.");

        Countdown timer;
        if (initialTiming > 0) {
            timer = new Countdown(id, Timing.create(initialTiming), unit, seconds);
        } else {
            timer = new Countdown(id, unit, seconds);
        }

        // Replacing in place keeps the timer's slot, so its drawing order does not change.
        for (int i = 0; i < timers.size(); i++) {
            Countdown existing = timers.get(i);

            if (existing != null && existing.getId() == id) {
                timers.set(i, timer);
                return;
            }
        }
        timers.add(timer);
    }

    public void clearTimers() {
        timers.clear();
    }

    public boolean isActive() {
        return ClientRuntime.getSettings().isGameTimers() && !timers.isEmpty();
    }

    public void drawTimers(ClientRuntime g, int y, int x) {
        int height = 0;
        int width = 44;

        for (Countdown f : timers) {
            if (f != null) {
                if (!f.isStopped()) {
                    if (!f.isHidden() && f.getSprite() != null)
                        height += 34;
                    else
                        f.stop();
                }
            }
        }

        if (height == 0)
            return;

        // The y argument is the panel's bottom edge; two visible timers give height 68, so the
        // panel spans y-68 to y.
        y -= height;

        Canvas2.fillRectWithAlpha(y, x, height, width, 0, 63);
        Canvas2.fillRectWithAlpha(y, x, height, 1, 0xcbbb99, 80);
        Canvas2.fillRectWithAlpha(y + height - 1, x, 1, width, 0xcbbb99, 80);
        Canvas2.fillRectWithAlpha(y, x + 1, 1, width - 1, 0xcbbb99, 80);

        y += 2;

        for (Countdown f : timers) {
            if (f != null && !f.isStopped() && f.getSprite() != null) {
                f.getSprite().draw(y + 15, x + 17);
                // For example, 95 seconds becomes 95000 ms and shows as "01:35".
                g.font.drawString(TIME_FORMAT.format(Integer.valueOf(f.getSeconds() * 1000)), y + 15, x + 42, 0xffffff, 0);
                y += 34;
            }
        }
    }

    public static final TimerOverlay getInstance() {
        return INSTANCE;
    }
}
