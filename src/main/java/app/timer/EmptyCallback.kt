/*
 * Stateless singleton () -> Unit; invoking it has no effect at all.
 */
package app.timer

object EmptyCallback : () -> Unit {
    override fun invoke() {
        //Do Nothing...
    }
}
