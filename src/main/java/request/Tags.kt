package request

/**
 * Tags of a request, keyed by their type.
 */
class Tags internal constructor(private val tags: Map<Class<*>, Any>) {

    /**
     * Two Tags are equal when their maps hold equal entries, whatever the instance.
     */
    override fun equals(other: Any?) = this === other || (other is Tags && tags == other.tags)

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    /**
     * A single shared empty instance.
     */
    companion object {
        /** A [Tags] instance with no entries. */
        @JvmField val EMPTY = Tags(emptyMap())
    }
}
