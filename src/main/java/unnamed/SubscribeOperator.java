package unnamed;

@FunctionalInterface
public interface SubscribeOperator {
    /**
     * Turns a source into a consumer of subscribers; declares no checked exceptions.
     */
    @NonNull SubscriberConsumer apply(@NonNull ObservableSource source);
}
