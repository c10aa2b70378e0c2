/*
 * Stateless callback whose invoke does nothing. It fits any Function0<Unit> parameter.
 */
package app.workout.edit

import kotlin.jvm.internal.Lambda

object NoOpAction : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {}
}
