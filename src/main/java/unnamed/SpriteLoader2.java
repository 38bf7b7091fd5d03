/*
 * Contract for building a T from an InstructionArgs, throwing SpriteLoadException on failure.
 */
package unnamed;

public interface SpriteLoader2<T> {
    T load(InstructionArgs instruction) throws SpriteLoadException;
}
