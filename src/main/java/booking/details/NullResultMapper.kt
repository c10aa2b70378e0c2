/*
 * Maps any Boolean?, including null, to null and ignores its input.
 */
package booking.details

private object NullResultMapper : (Boolean?) -> Nothing? {
    override fun invoke(invoke: Boolean?): Nothing? {
        return null
    }
}
