/*
 * A callback that does nothing, used as RatingDialog's dismiss-request handler.
 */
package rating.dialog

object DismissNoOpAction : () -> Unit {
    override fun invoke() {}
}
