package diary.components

import android.text.Editable
import android.text.TextWatcher
import app.binding.DynamicRowBinding

/** Keeps a custom poll question's written answer and tells the list whether it is answered. */
class AnswerTextWatcher(
    private val state: PollQuestionState,
    private val rowBinding: DynamicRowBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        state.text = s?.toString().orEmpty()
        if (state.selectedIndex >= 0) state.publish(rowBinding.root.context)
    }
}
