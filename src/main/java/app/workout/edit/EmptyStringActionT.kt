/*
 * Accepts a string and ignores it, acting as a do-nothing callback.
 */
package app.workout.edit

import kotlin.jvm.internal.Lambda

object EmptyStringActionT : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value: String) {}
}
