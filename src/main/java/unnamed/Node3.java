/*
 * Node3 joins four supertypes into one node type, and its nested Cursor stands in for another node
 * by forwarding four accessors to it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Node3 extends Lookup, Named, Tagged, Sized {
    // Delegates every accessor to the node returned by next()
    interface Cursor extends Node3 {
        /**
         * Called anew by each forwarded accessor, so a change in what it returns changes every
         * later result.
         */
        @NotNull Node3 next();

        @Override
        default @NotNull DefaultSettings settings() {
            return next().settings();
        }

        @Override
        default @NotNull Mutator<Item> mutator() {
            return next().mutator();
        }

        @Override
        default @NotNull ConfigLoader loader() {
            return next().loader();
        }

        @Override
        default @NotNull Mutator<ConfigSource> sources() {
            return next().sources();
        }
    }

}
