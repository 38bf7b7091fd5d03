/*
 * IllegalStateException subtype that only passes its message to the parent constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

final class StateMessageException extends IllegalStateException {

    public StateMessageException(@NotNull String message) {
        super(message);
    }

}
