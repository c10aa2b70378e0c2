package com.zalnerix.common.entities.uimodel.workout

/**
 * Historical serie.
 */
class HistoricalSerie
