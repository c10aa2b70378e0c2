package com.zalnerix.common.entities.api.training.historical

/**
 * The sessions the member did, as a list Gson can read.
 */
class HistoricalSessionsList : ArrayList<HistoricalSession>()
