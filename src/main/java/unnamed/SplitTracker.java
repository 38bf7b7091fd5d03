package unnamed;

import me.tongfei.progressbar.ProgressBar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * Spliterator that shares one ProgressBar and one set of live splits with every spliterator
 * split from it, and closes the handle when the last split in that set reports no more elements.
 */
public class SplitTracker<T> implements AutoCloseable, Spliterator<T> {
    private Spliterator<T> delegate;
    private ProgressBar handle;
    private Set<Spliterator<T>> active;

    public SplitTracker(
            Spliterator<T> spliterator,
            ProgressBar handle
    ) {
        this(
                spliterator,
                handle,
                Collections.synchronizedSet(new HashSet<>())
        );
    }

    private SplitTracker(
            Spliterator<T> delegate,
            ProgressBar handle,
            Set<Spliterator<T>> active
    ) {
        this.delegate = delegate;
        this.handle = handle;
        this.active = active;

        // Each instance enters the shared set on construction, so a new split keeps the handle
        // open until it is exhausted too.
        this.active.add(this);
    }

    public ProgressBar getHandle() {
        return handle;
    }

    @Override
    public void close() {
        handle.close();
    }

    private void register(Spliterator<T> spliterator) {
        active.add(spliterator);
    }

    // Closes the shared handle once no split of this spliterator is still active.
    private void releaseIfIdle() {
        active.remove(this);
        if (active.size() == 0) {
            close();
        }
    }

    @Override
    public boolean tryAdvance(Consumer<? super T> consumer) {
        boolean advanced = delegate.tryAdvance(consumer);
        if (advanced) {
            // Called once per element delivered; the handle never steps for a false result.
            handle.step();
        } else {
            // A split runs this each time tryAdvance returns false, but only the first call
            // removes it from the set.
            releaseIfIdle();
        }
        return advanced;
    }

    @Override
    public Spliterator<T> trySplit() {
        var spliterator = delegate.trySplit();
        if (spliterator != null) {
            SplitTracker split = new SplitTracker<>(
                    spliterator,
                    handle,
                    active
            );
            register(split);
            return split;
        } else {
            return null;
        }
    }

    @Override
    public long estimateSize() {
        return delegate.estimateSize();
    }

    @Override
    public int characteristics() {
        return delegate.characteristics();
    }

    @Override
    public Comparator<? super T> getComparator() {
        return delegate.getComparator();
    }
}
