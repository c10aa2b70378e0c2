/*
 * Lets the user pick a duration as hour, minute and second. The caller sets pickerData, and
 * optionally color, before showing the dialog. onCreateView inflates the layout and applies the
 * colour. onViewCreated sets each picker's range and then its default, and wires two clickable
 * views. Tapping messageText closes the dialog with no result. Tapping cardView closes it and
 * reports the three picker values. With no pickerData, the dialog dismisses itself.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.Zaltalin.TgApp.R
import app.binding.AbstractTimePickerBinding
import ij.getTimeField

/**
 * Hour, minute and second picker. The chosen values reach the listener of its pickerData.
 */
class TimeDurationPickerDialog : DialogFragment() {
    var pickerData: TimePickerConfigData? = null
    /**
     * When this is null, onCreateView falls back to corporate_color.
     */
    var color: Int? = null
    lateinit var binding: AbstractTimePickerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_time_duration_picker, null, false
        )
        binding.setColor(
            color ?: ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (pickerData != null) {
            with(binding) {
                titleText.text = pickerData?.title
                // 10, 12 and 13 select the hour, minute and second parts of the default time
                hourPicker.minValue = pickerData?.minHourValue!!
                // The bounds are set before the default so that the value is placed within this
                // range, not the picker's previous one.
                hourPicker.maxValue = pickerData?.maxHourValue!!
                // With no timeDefault, each picker keeps the value it has after its range is set.
                pickerData?.timeDefault?.let {
                    hourPicker.value = getTimeField(it, 10)
                }
                minutePicker.minValue = pickerData?.minMinuteValue!!
                minutePicker.maxValue = pickerData?.maxMinuteValue!!
                pickerData?.timeDefault?.let {
                    minutePicker.value = getTimeField(it, 12)
                }
                secondPicker.minValue = pickerData?.minSecondValue!!
                secondPicker.maxValue = pickerData?.maxSecondValue!!
                pickerData?.timeDefault?.let {
                    secondPicker.value = getTimeField(it, 13)
                }

                // Acts as cancel: it closes the dialog without calling the listener.
                messageText.setOnClickListener {
                    dismiss()
                }
                // The picker values are read at click time, after dismiss has been requested.
                root.findViewById<View>(R.id.cardView).setOnClickListener {
                    dismiss()
                    pickerData?.listener?.onDurationSelected(hourPicker.value, minutePicker.value, secondPicker.value)
                }
            }
        } else {
            // There is nothing to configure, so the dialog closes at once.
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
