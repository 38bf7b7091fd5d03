/*
 * Four callbacks, spin, update, reset and clear, each handed a FieldTable.
 */
package unnamed;

public interface FieldTableListener
{
	void spin(FieldTable table);

	void update(FieldTable table);

	void reset(FieldTable table);

	void clear(FieldTable table);
}
