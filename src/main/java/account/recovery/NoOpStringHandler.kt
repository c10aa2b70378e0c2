/*
 * A shared String callback that does nothing with its argument.
 */
package account.recovery

object NoOpStringHandler : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
