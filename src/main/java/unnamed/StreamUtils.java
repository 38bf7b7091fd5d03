/*
 * Builds filtered versions of wrapped streams. Each method wraps the source's spliterator in a
 * predicate-testing spliterator and hands it back through withSpliterator, so the result keeps the
 * source's wrapper type. The char helper exposes a CharSequence as an int stream.
 */
package unnamed;

import java.nio.CharBuffer;
import java.util.Spliterator;
import java.util.function.DoublePredicate;
import java.util.function.IntPredicate;
import java.util.function.LongPredicate;
import java.util.function.Predicate;
import java.util.stream.IntStream;

class StreamUtils {
	<T, S extends WrappedStream<T, S>> S filter(WrappedStream<T, S> source, Predicate<? super T> predicate, boolean noInline) {
		var spliterator = source.spliterator();
		// Ordered sources get the ordered variant so element order can be kept; all other
		// reference sources use the unordered one.
		if (spliterator.hasCharacteristics(Spliterator.ORDERED)) {
			return source.withSpliterator(new PredicateSpliterators.OfRefOrdered(spliterator, noInline, false, predicate));
		} else {
			return source.withSpliterator(new PredicateSpliterators.OfRefUnordered(spliterator, noInline, false, predicate));
		}
	}

	WrappedIntStream filter(WrappedIntStream source, IntPredicate predicate, boolean noInline) {
		// The primitive overloads skip the ordering check and always use the single class for
		// their type.
		return source.withSpliterator((Spliterator.OfInt) new PredicateSpliterators.OfInt((Spliterator.OfInt) source.spliterator(), noInline, false, predicate));
	}

	WrappedLongStream filter(WrappedLongStream source, LongPredicate predicate, boolean noInline) {
		return source.withSpliterator((Spliterator.OfLong) new PredicateSpliterators.OfLong((Spliterator.OfLong) source.spliterator(), noInline, false, predicate));
	}

	WrappedDoubleStream filter(WrappedDoubleStream source, DoublePredicate predicate, boolean noInline) {
		return source.withSpliterator((Spliterator.OfDouble) new PredicateSpliterators.OfDouble((Spliterator.OfDouble) source.spliterator(), noInline, false, predicate));
	}

	IntStream chars(CharSequence charSequence) {
		// chars() yields UTF-16 code units, so a surrogate pair gives two values.
		return CharBuffer.wrap(charSequence).chars();
	}
}
