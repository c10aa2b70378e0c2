package com.zalnerix.common.entities.api

import java.util.TimeZone

/**
 * The center's time zone, by IANA id (e.g. "Europe/Madrid").
 */
data class TimeZoneData(
    val zoneIana: String = ""
) {
    val timeZoneByIana: TimeZone
        get() = TimeZone.getTimeZone(zoneIana)
}
