/*
 * A task's link, kind, priority and payload, plus volatile status and result fields.
 */
package unnamed;

import net.runelite.rs.api.RSTask;

public class ScheduledTask implements RSTask {
    ScheduledTask next;
    public volatile int status = 0;
    int type;
    public int priority;
    Object payload;
    public volatile Object result;
}
