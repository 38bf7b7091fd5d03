package unnamed;

public class Amount extends Quantity
{
    Amount (double v) {
        Hooks.run();
    }
    public double value()
    {
        Hooks.run();
        return 0.0; }

}
