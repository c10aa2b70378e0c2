package ij

/** Heights (cm) the scales estimate body fat for. */
object HeightRanges {
    val personalFatHeightRange = 100..220
}
