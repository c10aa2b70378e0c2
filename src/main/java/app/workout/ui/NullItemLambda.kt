/*
 * Shared single-argument function that ignores its argument and always returns null.
 */
package app.workout.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
object NullItemLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
