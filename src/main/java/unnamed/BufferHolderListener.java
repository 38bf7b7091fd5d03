/*
 * Two callbacks, spin and update, each handed a BufferHolder.
 */
package unnamed;

public interface BufferHolderListener
{
	void spin(BufferHolder holder);

	void update(BufferHolder holder);
}
