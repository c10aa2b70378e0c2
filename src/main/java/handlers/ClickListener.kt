/*
 * Writes the birth date picked for the smart-scale profile into its field, formatted with the
 * region's date pattern.
 */
package handlers

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.zalnerix.settings.ui.BasculeConfigFragment
import java.util.Calendar
import java.text.SimpleDateFormat

/** The smart-scale profile's birth date picked (index 0): shown in the center's date format. */
class ClickListener(private val index: Int, private val fragment: BasculeConfigFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The month is 0-based, as the picker gives it; the time of day is the current one.
        val date = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time
        val pattern = fragment.viewModel.settingsRepository.getRegionalConfiguration().date
        // The pattern is applied in the device's default locale, which sets any month or day
        // names.
        fragment.binding.etBirthdate.setText(SimpleDateFormat(pattern).format(date))
    }
}
