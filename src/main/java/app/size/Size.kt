package app.size

/** A two-dimensional size. */
public class Size(
    @JvmField public val width: Dimension,
    @JvmField public val height: Dimension
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Combines the two hashes. For example, Pixels(100) by Pixels(200) hashes to 31 * 100 +
        // 200 = 3300.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString() = "Size(width=$width, height=$height)"

    public companion object {

        /** A Size with undefined [Dimension]s. */
        @JvmField
        public val UNDEFINED: Size = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
