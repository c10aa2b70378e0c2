package app.timeformat

/** These seconds as a duration, "hh:mm:ss" (e.g. 3725 -> "01:02:05"). */
fun Int.getDurationString(): String =
    String.format("%02d:%02d:%02d", this / 3600, this % 3600 / 60, this % 60)
