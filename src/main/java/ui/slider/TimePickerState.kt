package ui.slider

/** The hours, minutes and seconds a time picker shows and edits. */
class TimePickerState(
    override var hours: Int = 0,
    override var minutes: Int = 0,
    override var seconds: Int = 0,
) : Duration
