/*
 * Gives subclasses one mutable slot of type V that setValue replaces and getValue reads back
 * unchanged, with no checks.
 */
package unnamed;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class AbstractGenericHolder<V> implements GenericHolder<V>, Serializable
{
    private static final long SERIAL_VERSION = -4940583368468432370L;

    protected AbstractGenericHolder()
    {
    }

    /**
     * Value stored
     */
    protected V value;

    @Override
    public void setValue(final V value)
    {
        // Null is stored as given, and getValue returns null until a value is set.
        this.value = value;
    }

    @Override
    public V getValue()
    {
        return value;
    }

}
