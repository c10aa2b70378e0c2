package app.size

import android.content.Context

public class DisplayMetricsSizeResolver(
    private val context: Context,
) : SizeResolver {

    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        val maxDimension = maxOf(metrics.widthPixels, metrics.heightPixels)
        // Dimension.Pixels requires a positive value, so a display that reports zero for both
        // sides throws IllegalArgumentException.
        val dimension = Dimension.Pixels(maxDimension)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?) = other is DisplayMetricsSizeResolver && context == other.context
    override fun hashCode() = context.hashCode()
}
