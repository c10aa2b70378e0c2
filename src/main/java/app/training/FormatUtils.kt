package app.training

import ij.TimeUtils

/** Interval and rest times kept as whole seconds, as the super serie's edit dialog shows them. */
object FormatUtils {
    /** The Calendar [field] (HOUR 10, MINUTE 12, SECOND 13) of [totalSeconds]. */
    fun getTimePart(totalSeconds: Int, field: Int): Int = TimeUtils.getTimeField(totalSeconds, field)

    fun formatSeconds(totalSeconds: Int): String = TimeUtils.formatTime(totalSeconds)
}
