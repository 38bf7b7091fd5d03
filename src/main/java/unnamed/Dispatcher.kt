package unnamed

/** Runs requests and tasks, each known by its id; [fail] is told the id of one that failed. */
abstract class Dispatcher {
    /**
     * Only the id is given, not whether it was a Request or a Task.
     */
    abstract fun fail(id: Int)

    class Request(val id: Int)

    class Task(val id: Int)
}
