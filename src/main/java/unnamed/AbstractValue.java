package unnamed;

import java.io.Serializable;

/**
 * An abstract implementation of the {@link ValueHolder} interface that stores its value in a field.
 */
public abstract class AbstractValue implements ValueHolder, Serializable {

    /**
     * Fixed so serialized instances stay readable when the class changes; altering this number
     * makes previously written streams fail to deserialize.
     */
    private static final long serialVersionUID = -4940583368468432370L;

    /**
     * Default constructor for {@link AbstractValue} objects.
     */
    protected AbstractValue() {
        super();
    }

    /**
     * The actual value of this object.
     */
    protected double value;
    
    /**
     * Set the value of this object to the passed double value.
     * @param d the double value to set.
     */
    @Override
    public void setValue(double d) {
        // No range or NaN check is applied; any double, including NaN and infinities, is stored as
        // given.
        value = d;
    }

    /**
     * Get the value of this object.
     * @return The double value of this object.
     */
    @Override
    public double getValue() {
        return value;
    }
}
