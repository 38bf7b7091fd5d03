/*
 * Every operation, including the static create method, throws the RuntimeException built by
 * unimplemented. So callers can neither obtain a factory nor get executors from it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorFactory {
    static RuntimeException unimplemented() {
        return new RuntimeException("Unimplemented");
    }

    public static ExecutorFactory create() {
        throw unimplemented();
    }

    /**
     * Priority of an executor.
     */
    public enum Priority {
        LOW(-2), NORMAL(0), HIGH(2);

        /**
         * The numeric priority is accepted but not stored, so LOW, NORMAL and HIGH differ only by
         * identity and ordinal.
         */
        Priority(int priority) {
        }
    }

    public Executor getExecutor(Priority priority) {
        throw unimplemented();
    }

    public ExecutorService getExecutorService(String name) {
        throw unimplemented();
    }

    public Executor getDefaultExecutor() {
        throw unimplemented();
    }

    public Executor createExecutor() {
        throw unimplemented();
    }
}
