package constants

import ij.HeightRanges

/** What the scale profile accepts: heights (cm) the scales measure, the youngest age they weigh. */
object BasculeLimits {
    val HEIGHT_RANGE = HeightRanges.personalFatHeightRange
    const val MIN_AGE = 5
}
