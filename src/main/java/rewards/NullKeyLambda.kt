/*
 * Returns null for any item; the companion holds one reusable instance.
 */
package rewards

class NullKeyLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        val instance: NullKeyLambda = NullKeyLambda()
    }
}
