/*
 * Carries a successful image load's drawable, request, data source, cache keys and sampling and
 * sharing flags, with value equality over all seven.
 */
package request

import android.graphics.drawable.Drawable
import memory.MemoryCache

/** The result of a request that was executed successfully. */
class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: Int,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isShareable: Boolean
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only when all seven properties match, so two loads of the same request from
        // different data sources are not equal.
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isShareable == other.isShareable
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, using multiplier 31. Null cache keys
        // contribute 0, which keeps the hash consistent with equals.
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isShareable.hashCode()
        return result
    }
}
