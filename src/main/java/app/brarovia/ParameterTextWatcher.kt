package app.brarovia

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.EditParameterBindingBase

/**
 * Clears an error state once the user edits the field. It hides the error view, restores the
 * tinted background and the icon, and then unregisters itself. It therefore acts on the first
 * change only and must be added again to react to later edits.
 */
class ParameterTextWatcher(
    val binding: EditParameterBindingBase,
    val parameter: EditParameter
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val errorMsg = binding.errorView

        errorMsg.visibility = View.GONE
        binding.formLayout.setBackgroundColor(parameter.tintColor)
        binding.iconView.visibility = View.VISIBLE
        binding.inputField.removeTextChangedListener(this)
    }
}
