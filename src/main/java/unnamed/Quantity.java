package unnamed;

/**
 * Base of the measured amounts.
 */
public abstract class Quantity {
}
