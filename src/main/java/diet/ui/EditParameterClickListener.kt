/*
 * Opens the editor that fits the tapped parameter and writes the result to the serie. Dates and
 * hours go through the platform pickers on a calendar set in the center's zone; they are stored
 * back as UTC text and end in changed. Durations and rests go to TimeDurationPickerDialog, whose
 * DurationParameterListener gets the result. Every other type is typed into a number dialog,
 * written to its serie field, and also ends in changed, which refreshes the row's text and reports
 * the change.
 */
package diet.ui

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.brarovia.DurationParameterListener
import app.brarovia.EditParameter
import app.brarovia.EditParameterType
import app.brarovia.ParameterTextWatcher
import app.databinding.EditParameterBindingBase
import app.dialog.TimeDurationPickerDialog
import app.dialog.TimePickerConfigData
import com.Zaltalin.TgApp.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * A tap on an editable parameter of a serie: the date or hour in a picker (in the center's time
 * zone), a duration or rest in the hour/minute/second picker, any other value typed in its shown
 * unit (distance in the region's unit). The new value is written to the serie, shown in the row
 * and reported.
 */
class EditParameterClickListener(
    private val binding: EditParameterBindingBase,
    private val parameter: EditParameter,
    private val context: Context,
    private val root: View,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val serie = parameter.braroVia
        when (parameter.parameterType) {
            EditParameterType.DATE, EditParameterType.HOUR -> {
                // Without the center's zone, the device's zone is used.
                val zone = parameter.timeZoneData?.timeZoneByIana ?: TimeZone.getDefault()
                val calendar = Calendar.getInstance(zone)
                // A date that doesn't parse leaves the calendar at the current time.
                parseUtc(serie.datePerformed)?.let { calendar.timeInMillis = it }
                if (parameter.parameterType == EditParameterType.DATE) {
                    DatePickerDialog(context, { _, year, month, day ->
                        calendar.set(year, month, day)
                        // Picker months are 0-based like Calendar's, and only the day changes; the
                        // time of day is kept.
                        changed(formatUtc(calendar.timeInMillis))
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                } else {
                    // A 24-hour picker; the seconds and the day stay as they were.
                    TimePickerDialog(context, { _, hour, minute ->
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        // The time is stored back in UTC: in a zone two hours ahead, picking 10:00
                        // stores 08:00 with the Z suffix.
                        changed(formatUtc(calendar.timeInMillis))
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
                }
            }
            EditParameterType.EXECUTION_TIME, EditParameterType.REST_TIME, EditParameterType.DURATION -> {
                // Rest reads serie.rest; execution time and duration both read serie.duration.
                val seconds = if (parameter.parameterType == EditParameterType.REST_TIME) serie.rest else serie.duration
                val data = TimePickerConfigData(context.getString(parameter.parameterType.labelRes), timeDefault = seconds,
                    listener = DurationParameterListener(parameter, context, binding))
                // When the parameter has no fragment manager of its own, the context must be a
                // FragmentActivity, or the cast throws.
                TimeDurationPickerDialog().apply { pickerData = data; color = parameter.tintColor }.show(parameter.fragmentManager ?: (context as FragmentActivity).supportFragmentManager, "TimeDurationPickerDialog")
            }
            else -> {
                val input = EditText(context).apply {
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                AlertDialog.Builder(context)
                    .setTitle(parameter.parameterType.labelRes)
                    .setView(input)
                    .setPositiveButton(R.string.txt_ok) { _, _ ->
                        val value = EditParameter.parseDecimal(input.text.toString())
                        when (parameter.parameterType) {
                            // The value is truncated, so 12.7 repetitions become 12.
                            EditParameterType.REPETITIONS -> serie.numberRepetition = value.toInt()
                            EditParameterType.LOAD -> serie.load = value
                            // The value is taken as is where the region writes "cm". Otherwise it
                            // is read as pounds and stored in kilograms, so 110 becomes about
                            // 49.9.
                            EditParameterType.WEIGHT -> serie.weight =
                                if (parameter.regionalConfig?.centimetersText == "cm") value else value / 2.20462
                            // The parameter converts the value from the shown unit, then it is
                            // truncated to whole units.
                            EditParameterType.DISTANCE -> serie.distance = parameter.convertDistance(value).toInt()
                            else -> Unit
                        }
                        binding.inputField.addTextChangedListener(ParameterTextWatcher(binding, parameter))
                        // Null keeps the serie's date. The row still refreshes and the change is
                        // reported, even for types that wrote nothing.
                        changed(null)
                    }
                    .show()
            }
        }
    }

    /**
     * The date is written first, so getValueText already reads the new value before listeners are
     * notified.
     */
    private fun changed(datePerformed: String?) {
        datePerformed?.let { parameter.braroVia.datePerformed = it }
        binding.inputField.setText(parameter.getValueText(parameter.parameterType, context))
        parameter.notifyChanged()
    }

    /**
     * Returns null when the text doesn't parse.
     */
    private fun parseUtc(date: String): Long? = try {
        utcFormat().parse(date)?.time
    } catch (e: java.text.ParseException) {
        null
    }

    private fun formatUtc(millis: Long): String = utcFormat().format(millis)

    /**
     * A fresh formatter is made on each call and pinned to UTC, because the Z in the pattern is
     * only a literal and doesn't set the zone.
     */
    private fun utcFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
}
