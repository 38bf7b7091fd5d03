package unnamed

/** Stores the value of a passed pair element in the state under [PairKeys.PASSED_PAIR_KEY]. */
internal object PairKeyLookupLambda : Function2<PairState, PairElement, PairState> {
	override operator fun invoke(
		first: PairState,
		second: PairElement,
	): PairState {
		val passedPairKey = PairKeys.PASSED_PAIR_KEY
		// Throws ClassCastException unless the element is a PassedPairElement, and
		// NullPointerException if its value is null.
		val value = (second as PassedPairElement).value()!!
		return first.withEntry(passedPairKey, value)
	}
}
