package unnamed;

/**
 * Decodes a sequence definition.
 */
public interface DefinitionCodec
{
	/**
	 * Reads from the buffer's current position into the table's fields.
	 */
	void decode(Buffer buffer, AnimationTable table);
}
