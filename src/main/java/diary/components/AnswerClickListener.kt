package diary.components

import android.view.View
import android.widget.RadioButton
import app.binding.DynamicRowBinding
import app.ui.bindings.ItemPollRadioButtonBinding
import com.Zaltalin.TgApp.R

/** Chooses one answer of a custom poll's question: its radio is checked, the others cleared. */
class AnswerClickListener(
    private val state: PollQuestionState,
    private val index: Int,
    private val answerBinding: ItemPollRadioButtonBinding,
    private val rowBinding: DynamicRowBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        state.selectedIndex = index
        state.views.forEach { it.findViewById<RadioButton>(R.id.radioButton).isChecked = it == answerBinding.root }
        state.publish(rowBinding.root.context)
    }
}
