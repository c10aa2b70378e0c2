/*
 * Callback that ignores its argument and returns null; instance is one shared object.
 */
package app.workout.ui

import kotlin.jvm.functions.Function1

class NoOpCallback : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val instance = NoOpCallback()
    }
}
