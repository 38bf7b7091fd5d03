package unnamed

/** Keeps the state as it is and ignores the element. */
internal object FirstArgLambda : Function2<PairState, PairElement, PairState> {
	/**
	 * Returns the same state instance unchanged.
	 */
	override operator fun invoke(first: PairState, second: PairElement): PairState = first
}
