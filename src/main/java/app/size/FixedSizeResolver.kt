package app.size

/** A [SizeResolver] that always returns [size]. */
public class FixedSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun size(): Size = size
    /**
     * Equal when the wrapped sizes are equal, even if not the same instance.
     */
    override fun equals(other: Any?) = other is FixedSizeResolver && size == other.size
    override fun hashCode() = size.hashCode()
}
