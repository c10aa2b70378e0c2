package com.zalnerix.common.entities.api.training.historical

/**
 * The sessions the member did of one exercise, month by month, as a list Gson can read.
 */
class HistoricalSessionsList : ArrayList<HistoricalSessionsMonth>()

/** The sessions of [month] (1 to 12): each serie done, with the day it was done. */
data class HistoricalSessionsMonth(val month: Int = 0, val sessions: List<HistoricalSession> = emptyList())
