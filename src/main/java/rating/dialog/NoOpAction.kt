/*
 * A callback that does nothing, used as the default for DialogRatingBarConfig.onClickBack.
 */
package rating.dialog

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
