package unnamed;

import org.jetbrains.annotations.MustBeInvokedByOverriders;
import org.jetbrains.annotations.NotNull;

/**
 * Serves layout values from a SessionHandle built in build, so every LayoutSource getter needs
 * build to have run first.
 */
public abstract class AbstractSessionProvider
    extends FilterNode
    implements LayoutSource
{
    /**
     * Stays null until build runs; each build replaces it with a handle for the new context.
     */
    private SessionHandle sessionHandle;

    @Override
    @MustBeInvokedByOverriders
    public void build(@NotNull Context context)
    {
        // Runs the base build before the handle is built.
        super.build(context);
        sessionHandle = new SessionHandle(context);
    }

    protected final @NotNull SessionHandle getSessionHandle()
    {
        return sessionHandle;
    }

    @Override
    public @NotNull Point2 getPosition()
    {
        return getSessionHandle().xValue;
    }

    @Override
    public @NotNull Point2 getOrigin()
    {
        return getSessionHandle().yValue;
    }

    @Override
    public @NotNull Point2 getScale()
    {
        return getSessionHandle().widthValue;
    }

    @Override
    public @NotNull Point2 getPivot()
    {
        return getSessionHandle().heightValue;
    }
}
