/*
 * Exposes a result and a token, either of which may be null.
 */
package unnamed;

import com.beust.klaxon.token.Token;
import org.jetbrains.annotations.Nullable;

public interface Resolver {
    @Nullable Result result();
    @Nullable Token token();
}
