/*
 * Takes an hours, minutes and seconds pick and stores it on the parameter's braroVia as total
 * seconds. It then refills the row's input field from the updated model and reports the change
 * through the parameter.
 */
package app.brarovia

import android.content.Context
import app.databinding.EditParameterBindingBase
import app.dialog.DurationSelectionListener

class DurationParameterListener(
    val parameter: EditParameter,
    val context: Context,
    val binding: EditParameterBindingBase
) : DurationSelectionListener {

    override fun onDurationSelected(hours: Int, minutes: Int, seconds: Int) {
        val inputField = binding.inputField
        val type = parameter.parameterType
        val braroVia = parameter.braroVia

        when (type) {
            EditParameterType.EXECUTION_TIME -> {
                // Stored in seconds, so 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
                braroVia.duration = hours * 3600 + minutes * 60 + seconds
                inputField.setText(parameter.getValueText(type, context))
            }
            EditParameterType.REST_TIME -> {
                braroVia.rest = hours * 3600 + minutes * 60 + seconds
                inputField.setText(parameter.getValueText(type, context))
            }
            EditParameterType.DURATION -> {
                braroVia.duration = hours * 3600 + minutes * 60 + seconds
                inputField.setText(parameter.getValueText(type, context))
            }
            else -> Unit
        }
        // Runs for every type, including the types the when leaves untouched.
        parameter.notifyChanged()
    }
}
