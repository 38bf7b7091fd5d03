package unnamed

internal object ApplyTransform : (TransformTarget, TransformOptions) -> TransformTarget {
    /**
     * Transforms the target in place and returns that same instance.
     */
    fun apply(target: TransformTarget, options: TransformOptions): TransformTarget {
        target.transform()
        return target
    }

    override fun invoke(target: TransformTarget, options: TransformOptions): TransformTarget = apply(target, options)
}
