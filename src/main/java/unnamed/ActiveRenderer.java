package unnamed;

import java.awt.Canvas;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import dorkbox.util.swing.SynchronizedEventQueue;

/**
 * Provides the logic behind an active rendering thread.
 * 
 * A single active rendering thread is started when the first {@link Canvas}
 * is added via {@link #addCanvas(Canvas)}.
 * 
 * The thread reference is released when all {@link Canvas}s are removed with
 * {@link #removeCanvas(Canvas)}.
 * 
 * {@link TickListener}s can be added with
 * {@link #addTickListener(TickListener)} and removed with
 * {@link #removeTickListener(TickListener)}.
 * 
 * The thread is a daemon thread.
 */
public final class ActiveRenderer {

    private static Thread renderThread = null;

    static final List<Canvas> canvases = new ArrayList<Canvas>();

    /**
     * Copy-on-write lets iteration run over a snapshot while listeners are added or removed.
     */
    static final List<TickListener> tickListeners = new CopyOnWriteArrayList<TickListener>();

    /** Whether at least one canvas is registered. */
    static volatile boolean threadStarted = false;
    
    private final static Runnable renderLoop = new RenderLoop();

    private ActiveRenderer() {
    }

    /** Adds a {@link Canvas}, switching to the event dispatch thread if needed. */
    public static void addCanvas(final Canvas canvas) {
        if (!EventQueue.isDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    addCanvas(canvas);
                }
            });
            return;
        }
        try {
            // Throws while the canvas is not yet displayable; the retry re-queues on the event
            // thread until creation succeeds.
            canvas.createBufferStrategy(2);
        } catch (Exception e) {
            // The buffer strategy could not be created yet; try again later.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    addCanvas(canvas);
                }
            });
            return;
        }
        // Stops system paint events from competing with the render thread for the canvas.
        canvas.setIgnoreRepaint(true);
        synchronized (canvases) {
            // A thread is started only when the first canvas arrives; startRenderThread also skips
            // if a reference is still held.
            if (!threadStarted) {
                startRenderThread();
            }
            threadStarted = true;
            canvases.add(canvas);
        }
    }

    public static void removeCanvas(final Canvas canvas) {
        if (!EventQueue.isDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    removeCanvas(canvas);
                }
            });
            return;
        }
        // Remove from list of canvases.
        synchronized (canvases) {
            canvases.remove(canvas);
            threadStarted = !canvases.isEmpty();
            if (!threadStarted) {
                // Only the reference is dropped here; this method does not interrupt the running
                // loop, and the next addCanvas starts a new thread.
                renderThread = null;
            }
        }
        canvas.setIgnoreRepaint(false);
    }

    public static void addTickListener(TickListener tickListener) {
        synchronized (canvases) {
            tickListeners.add(tickListener);
        }
    }

    public static boolean containsTickListener(TickListener tickListener) {
        synchronized (canvases) {
            return tickListeners.contains(tickListener);
        }
    }

    public static void removeTickListener(TickListener tickListener) {
        synchronized (canvases) {
            tickListeners.remove(tickListener);
        }
    }
    
    /**
     * Callers hold the canvases lock.
     */
    private static void startRenderThread() {
        if (renderThread != null) {
            return;
        }
        SynchronizedEventQueue.install();
        renderThread = new Thread(renderLoop, "AWT-ActiveRender");
        // Daemon, so it never keeps the JVM alive.
        renderThread.setDaemon(true);
        renderThread.start();
    }
}
