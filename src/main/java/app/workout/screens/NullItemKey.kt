package app.workout.screens

/**
 * Returns null as the key for any item. INSTANCE is a shared static instance.
 */
class NullItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullItemKey()
    }
}
