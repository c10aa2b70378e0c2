package com.zalnerix.common.entities.uimodel.workout

/**
 * A series done in an earlier session: its volume and intensity values.
 */
data class HistoricalSerie(
    val volumeValue: String = "",
    val intensityValue: String = ""
)
