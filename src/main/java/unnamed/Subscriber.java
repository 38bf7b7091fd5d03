package unnamed;

/**
 * Has no onNext, so only subscription and termination signals reach it.
 */
public interface Subscriber {

    void onSubscribe(@NonNull Subscription upstream);

    void onComplete();

    void onError(@NonNull Throwable exceptionVariable);

}
