/*
 * A zero-argument callback whose invoke does nothing, for places that require a () -> Unit but
 * need no reaction.
 */
package app.ads.ui

class NoOpAction : Function0<Unit> {
    override fun invoke() {
    }

}
