/*
 * Stores one short for ShortProperty: setValue overwrites the field and getValue returns it,
 * unchecked.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractStoredShort implements ShortProperty, Serializable
{
    
    private static final long serialVersionUID = -4940583368468432370L;
    
    /**
     * Zero until setValue runs; subclasses may also change it directly.
     */
    protected short value;
    
    protected AbstractStoredShort()
    {
    }
    
    @Override
    public void setValue(final short value)
    {
        this.value = value;
    }
    
    @Override
    public short getValue()
    {
        return value;
    }
    
}
