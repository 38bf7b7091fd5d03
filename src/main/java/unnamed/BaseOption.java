/*
 * Abstract Option that reports itself ready, active and open through final overrides, and takes
 * its state from OptionBase.defaultState.
 */
package unnamed;

public abstract class BaseOption
        implements Option {

    protected BaseOption() {

    }

    @Override
    public final boolean isReady() {

        return true;
    }

    /**
     * Only non-final flag here, so subclasses may report closed; defaults to false.
     */
    @Override
    public boolean isClosed() {

        return false;
    }

    @Override
    public final boolean isActive() {

        return true;
    }

    @Override
    public final boolean isOpen() {

        return true;
    }

    @Override
    public final OptionState getState() {

        return OptionBase.defaultState();
    }

}
