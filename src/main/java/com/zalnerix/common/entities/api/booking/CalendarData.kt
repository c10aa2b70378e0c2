package com.zalnerix.common.entities.api.booking

/**
 * Calendar data.
 */
class CalendarData
