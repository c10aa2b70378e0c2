package app.workout.ui

class IndexedArrayMapper(
    private val mapper: NullMapper,
    private val values: kotlin.Array<Any?>
) : Function1<kotlin.Int, Any?> {
    /**
     * Throws if p1 is outside values. The result is always null, because NullMapper ignores its
     * input.
     */
    override fun invoke(p1: Int): Any? {
        return mapper(values[p1])
    }
}
