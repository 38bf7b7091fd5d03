/*
 * Single-method callback that receives a Subscriber, as returned by SubscribeOperator.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface SubscriberConsumer {
    void accept(@NonNull Subscriber subscriber);
}
