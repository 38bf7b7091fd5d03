/*
 * Keeps an ordered list of observers and fans each event out to all of them. Adding and removing
 * both take the same lock and refresh a volatile empty flag. onEvent reads that flag without
 * locking, so it returns at once when nothing is registered. Otherwise it delivers the event under
 * the lock, so the list cannot change mid-delivery from another thread.
 */
package unnamed;

import java.util.ArrayList;

/**
 * SurfaceObserver that forwards each event to every registered observer in list order; adding and
 * removing are guarded by one lock.
 */
public class ObserverList implements SurfaceObserver
{
    private final Object lock;
    private final ArrayList<SurfaceObserver> observers;
    /**
     * Mirrors whether the list holds no observers, and is written only inside the lock. Being
     * volatile lets onEvent check it cheaply before locking.
     */
    private volatile boolean empty;

    public ObserverList()
    {
        this.lock = new Object();
        this.observers = new ArrayList<>();
        this.empty = true;
    }

    public final int size() { return observers.size(); }
    public final SurfaceObserver get(int i) { return observers.get(i); }

    public final void add(SurfaceObserver o)
    {
        add(-1, o);
    }

    public final void add(int i, SurfaceObserver o) throws IndexOutOfBoundsException
    {
        // A null observer is ignored and never stored, so delivery never meets a null entry.
        if (null == o) { return; }

        synchronized (lock)
        {
            // a negative index appends at the end
            if (0 > i) { i = observers.size(); }
            observers.add(i, o);
            empty = false;
        }
    }

    public final boolean remove(SurfaceObserver o)
    {
        if (null == o) { return false; }
        boolean remove;

        synchronized (lock)
        {
            remove = observers.remove(o);
            // This is recomputed after every removal, so removing the last observer makes onEvent
            // skip the lock again.
            empty = (0 == observers.size());
        }

        return remove;
    }

    @Override
    public final void onEvent(Object event, Controller controller, long time)
    {
        if (empty) { return; }

        synchronized (lock)
        {
            // size() is re-read on each pass, and delivery runs in list order with the lock held.
            for (int i = 0; i < observers.size(); i++)
            {
                observers.get(i).onEvent(event, controller, time);
            }
        }
    }
}
