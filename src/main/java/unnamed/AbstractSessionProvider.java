package unnamed;

import org.jetbrains.annotations.MustBeInvokedByOverriders;
import org.jetbrains.annotations.NotNull;

/**
 * Serves layout values from a SessionHandle built in attach, so every LayoutSource getter needs
 * attach to have run first.
 */
public abstract class AbstractSessionProvider
    extends BaseSessionProvider
    implements LayoutSource
{
    /**
     * Stays null until attach runs; each attach replaces it with a handle for the new context.
     */
    private SessionHandle sessionHandle;

    @Override
    @MustBeInvokedByOverriders
    public void attach(@NotNull Context context)
    {
        // Runs the base attach before the handle is built.
        super.attach(context);
        sessionHandle = new SessionHandle(context);
    }

    protected final @NotNull SessionHandle getSessionHandle()
    {
        return sessionHandle;
    }

    @Override
    public @NotNull Point2 getPosition()
    {
        return getSessionHandle().position;
    }

    @Override
    public @NotNull Point2 getSize()
    {
        return getSessionHandle().size;
    }

    @Override
    public @NotNull Point2 getCenter()
    {
        return getSessionHandle().center;
    }

    @Override
    public @NotNull Point2 getBounds()
    {
        return getSessionHandle().bounds;
    }
}
