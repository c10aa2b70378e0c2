/*
 * Callback that receives the hour, minute and second picked in TimeDurationPickerDialog.
 */
package app.dialog

interface DurationSelectionListener {
    fun onDurationSelected(hour: Int, minute: Int, second: Int)
}
