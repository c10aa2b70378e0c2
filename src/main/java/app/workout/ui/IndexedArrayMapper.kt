package app.workout.ui

class IndexedArrayMapper(
    private val mapper: NullMapper,
    private val values: kotlin.Array<Any?>
) : Function1<kotlin.Int, Any?> {
    /**
     * Throws if index is outside values. The result is always null, because NullMapper ignores its
     * input.
     */
    override fun invoke(index: Int): Any? {
        return mapper(values[index])
    }
}
