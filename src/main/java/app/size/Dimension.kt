package app.size

/** A one dimensional size. */
public sealed class Dimension {

    /** The dimension's size in pixels. */
    public class Pixels(
        public val px: Int
    ) : Dimension() {

        /**
         * Zero or negative values throw IllegalArgumentException at construction.
         */
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels && px == other.px
        }

        /**
         * The pixel count is the hash, matching equals, which compares px only.
         */
        override fun hashCode() = px

        override fun toString() = px.toString()
    }

    /** The dimension's size is undefined. */
    public object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
