/*
 * Quantity subclass whose value() always returns 0.0, whatever constructor argument is given.
 */
package unnamed;

public class Amount extends Quantity
{
    Amount (double v) {
        Utils.noOp();
    }
    public double value()
    {
        Utils.noOp();
        return 0.0; }

}
