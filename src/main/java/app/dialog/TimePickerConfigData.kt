/*
 * Configures a time picker. Hours default to 0 to 8, and minutes and seconds to 0 to 59. title,
 * timeDefault and listener have no defaults.
 */
package app.dialog

import app.brarovia.DurationParameterListener

data class TimePickerConfigData(
    val title: String,

    val minHourValue: Int = 0,
    val maxHourValue: Int = 8,

    val minMinuteValue: Int = 0,
    val maxMinuteValue: Int = 59,

    val minSecondValue: Int = 0,
    val maxSecondValue: Int = 59,

    val timeDefault:Int,
    val listener: DurationParameterListener
)
