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
import utils.getTimeField

/**
 * Hour, minute and second picker. The chosen values reach the host only if the activity implements
 * DurationSelectionListener.
 */
class TimeDurationPickerDialog : DialogFragment() {
    var pickerData: TimePickerConfig? = null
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
        // Falls back to the corporate color when no color was set before showing.
        binding.setColor(
            color ?: ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null config closes the dialog at once.
        if (pickerData != null) {
            with(binding) {
                titleText.text = pickerData?.title
                // 10, 12 and 13 select the hour, minute and second parts of the default time
                hourPicker.minValue = pickerData?.minHourValue!!
                hourPicker.maxValue = pickerData?.maxHourValue!!
                pickerData?.timeDefault?.let {
                    hourPicker.value = it.getTimeField(10)
                }
                minutePicker.minValue = pickerData?.minMinuteValue!!
                minutePicker.maxValue = pickerData?.maxMinuteValue!!
                pickerData?.timeDefault?.let {
                    minutePicker.value = it.getTimeField(12)
                }
                secondsPicker.minValue = pickerData?.minSecondValue!!
                secondsPicker.maxValue = pickerData?.maxSecondValue!!
                pickerData?.timeDefault?.let {
                    secondsPicker.value = it.getTimeField(13)
                }

                // Tapping the message closes the dialog without reporting a duration.
                messageText.setOnClickListener {
                    dismiss()
                }
                // The picker values are still read from the views after dismiss.
                cardView.setOnClickListener {
                    dismiss()
                    (activity as? DurationSelectionListener)?.onDurationSelected(hourPicker.value, minutePicker.value, secondsPicker.value)
                }
            }
        } else {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
