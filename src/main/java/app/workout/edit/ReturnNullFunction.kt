/*
 * Single shared function that ignores its argument and always returns null.
 */
package app.workout.edit

import kotlin.jvm.internal.Lambda

object ReturnNullFunction : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        return null
    }
}
