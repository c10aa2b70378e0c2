package com.zalnerix.common.utils

/** Keys of the arguments the app's screens pass each other. */
object KeysBundle {
    /** The date a date picker opens on (yyyy-MM-dd). */
    const val CALENDAR_TEXTVIEW = "calendar_textview"
}
