package app.workout.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Maps a list index to the content type of the item at that position.
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class IndexedItemLambda(
    val items: List<*>,
    contentType: DefaultContentTypeLambda,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    val contentTransform: Function1<Any?, Any?> = contentType

    /**
     * The transform gets the element, not the index. An index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentTransform(items[index])
}
