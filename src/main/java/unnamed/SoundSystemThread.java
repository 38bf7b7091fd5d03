/*
 * Runnable whose run pumps each non-null task in the two slots of a volatile SoundTask array.
 */
package unnamed;

import net.runelite.rs.api.RSSoundSystem;

public class SoundSystemThread implements Runnable, RSSoundSystem {

    public volatile SoundTask[] tasks;

    public SoundSystemThread() {
        tasks = new SoundTask[2];
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < 2; i++) {
                SoundTask task = tasks[i];
                if (task != null)
                    task.pump();
            }
        } catch (Exception e) {
            // An exception is printed, and any remaining slot is skipped for this run.
            e.printStackTrace();
        }
    }
}
