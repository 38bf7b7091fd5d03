/*
 * Publisher that, for each downstream subscriber, subscribes to the source through a
 * FlatMapSubscriber built with the mapper, error-delay flag and prefetch amount; the mapping and
 * merging happen in that subscriber.
 */
package unnamed;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FlatMapPublisher<T, R> extends AbstractFlow<R> {
	final Publisher<T> source;
	final MapFunction<? super T, ? extends ValueSource<? extends R>> mapper;
	final boolean delayErrors;
	final int prefetch;

	public FlatMapPublisher(Publisher<T> source, MapFunction<? super T, ? extends ValueSource<? extends R>> mapper, boolean delayErrors, int prefetch) {
		this.source = source;
		this.mapper = mapper;
		this.delayErrors = delayErrors;
		this.prefetch = prefetch;
	}

	@Override
	protected void subscribeActual(Subscriber<? super R> s) {
		// A new subscriber is created per subscription, so this publisher's own fields stay shared
		// and read-only.
		source.subscribe(new FlatMapOperator.FlatMapSubscriber<>(s, mapper, delayErrors, prefetch));
	}
}
