/*
 * A single shared callback whose call does nothing and returns Unit.
 */
package app.center.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
