/*
 * Gives subclasses one primitive long slot that setValue replaces and getValue reads back
 * unchanged.
 */
package unnamed;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class AbstractLongHolder implements LongHolder, Serializable
{
    private static final long SERIAL_VERSION = -4940583368468432370L;

    protected AbstractLongHolder()
    {
    }

    /**
     * Value stored
     */
    protected long value;

    @Override
    public void setValue(final long value)
    {
        // The field starts at 0, so getValue returns 0 before any setValue call.
        this.value = value;
    }

    @Override
    public long getValue()
    {
        return value;
    }

}
