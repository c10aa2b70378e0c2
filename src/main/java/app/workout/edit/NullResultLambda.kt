/*
 * Single shared function object that ignores its argument and returns null.
 */
package app.workout.edit

object NullResultLambda : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = null
}
