/*
 * Handlers take a context and a rule; each rule applies itself to a request.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Handler2 {
    void handle(@NotNull Context2 context, @NotNull Rule rule);

    interface Rule {
        void applyRule(@NotNull Request2 request);
    }


}
