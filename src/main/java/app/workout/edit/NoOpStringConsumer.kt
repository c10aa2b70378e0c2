/*
 * Accepts a String and does nothing, filling any (String) -> Unit slot.
 */
package app.workout.edit

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object NoOpStringConsumer : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(argument: String) {}
}
