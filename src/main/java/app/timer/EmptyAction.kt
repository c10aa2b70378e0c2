/*
 * Singleton () -> Unit whose invoke does nothing, usable as a placeholder handler.
 */
package app.timer

object EmptyAction : () -> Unit {
    override fun invoke() {
        //Do Nothing...
    }
}
