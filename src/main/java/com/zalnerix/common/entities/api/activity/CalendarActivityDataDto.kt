/*
 * Holds calendar events plus the date strings that have information.
 */
package com.zalnerix.common.entities.api.activity

data class CalendarActivityDataDto(
    val events: List<CalendarActivityItemDto>,
    val datesWithInformation: List<String>
)
