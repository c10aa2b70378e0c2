/*
 * A function object that takes a String and ignores it, used as a do-nothing text-change callback.
 */
package activity.detail

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {
        // No-op
    }
}
