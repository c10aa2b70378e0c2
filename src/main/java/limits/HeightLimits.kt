package limits

/** The heights in cm the sign-up height step accepts. */
object HeightLimits {
    @JvmField val limits = 50..250
}
