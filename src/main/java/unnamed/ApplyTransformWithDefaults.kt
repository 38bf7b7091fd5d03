package unnamed

internal object ApplyTransformWithDefaults : (TransformTarget, TransformOptions) -> TransformTarget {
    fun withDefaults(target: TransformTarget, options: TransformOptions): TransformTarget {
        // Builds fresh settings per call; the result is whatever configure returns.
        return target.configure(Placement.IN_ARRAY, createSettings())
    }

    override fun invoke(target: TransformTarget, options: TransformOptions): TransformTarget = withDefaults(target, options)
}
