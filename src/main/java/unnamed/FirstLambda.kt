package unnamed

import kotlin.jvm.functions.Function2

/**
 * Keeps the left state unchanged and ignores the right one.
 */
private object FirstLambda : Function2<StateA, StateB, StateA> {
    override fun invoke(left: StateA, right: StateB): StateA {
        return first(left, right)
    }

    fun first(left: StateA, right: StateB): StateA {
        return left
    }
}
