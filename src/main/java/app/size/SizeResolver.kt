package app.size

/** A class that resolves to a [Size] instance. */
public interface SizeResolver {
    /**
     * Return the size if known. If not, suspend and return the size when it's available.
     */
    suspend fun size(): Size
}
