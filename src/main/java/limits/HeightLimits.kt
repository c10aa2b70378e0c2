package limits

/** The heights in cm the sign-up height step accepts. */
object HeightLimits {
    val limits = 50..250
}
