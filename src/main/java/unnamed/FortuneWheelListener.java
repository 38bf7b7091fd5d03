/*
 * A single callback, spin, that receives the FortuneWheel it concerns.
 */
package unnamed;

public interface FortuneWheelListener
{
	void spin(FortuneWheel wheel);
}
