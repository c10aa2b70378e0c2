package ui.slider

/** "hh:mm:ss", as the chronometer shows it. */
fun toDisplayText(value: RestDuration): String = "%02d:%02d:%02d".format(value.hours, value.minutes, value.seconds)
