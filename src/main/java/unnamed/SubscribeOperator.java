/*
 * Function that turns a Completable into a SubscriberConsumer, a callback accepting Subscribers.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Completable;

@FunctionalInterface
public interface SubscribeOperator {
    @NonNull SubscriberConsumer apply(@NonNull Completable source);
}
