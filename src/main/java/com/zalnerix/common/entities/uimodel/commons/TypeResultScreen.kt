package com.zalnerix.common.entities.uimodel.commons

/**
 * The content layout of a result screen.
 */
enum class TypeResultScreen {
    DOUBLE_TEXT,
    DOUBLE_TEXT_WITH_STAND_OUT,
    TRIPLE_TEXT,
    DOUBLE_BUTTON_TEXT,
    TRIPLE_BUTTON_TEXT,
    SATISFACTION,
    ADD_BOOKING_CALENDAR
}
