package com.zalnerix.common.entities.api.training.historical

/**
 * Historical sessions list.
 */
class HistoricalSessionsList
