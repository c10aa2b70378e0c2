package app.brarovia

import android.content.Context
import app.databinding.EditParameterBindingBase
import app.loadpicker.LoadChangeListener

class LoadParameterListener(
    val parameter: EditParameter,
    val context: Context,
    val binding: EditParameterBindingBase
) : LoadChangeListener {

    override fun onLoadChanged(load: Int) {
        val inputField = binding.etEditParameter
        // The model is updated before the text is rebuilt because getValueText reads
        // braroVia.load.
        parameter.braroVia.load = load
        inputField.text = parameter.getValueText(EditParameterType.LOAD, context)
        parameter.notifyChanged()
    }
}
