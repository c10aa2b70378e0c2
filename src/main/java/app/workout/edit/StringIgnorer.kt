/*
 * Accepts a string and does nothing, for places that require a String callback but need no
 * reaction.
 */
package app.workout.edit

object StringIgnorer : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
