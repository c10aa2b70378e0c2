/*
 * Renders a questionnaire form as swipeable pages, with one RecyclerView item per page. Each page
 * is a vertical LinearLayout rebuilt from scratch on every bind. For each question it inflates a
 * titled row and adds either a RadioGroup of the question's options or an EditText. Answers are
 * written straight onto the question objects inside form, so the owner of that
 * FormMapper.CompleteForm reads the results from the same objects. Every change sends the
 * ACTIVATE_BUTTON_FINISH broadcast.
 */
package adapters

import android.content.Intent
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import receivers.ReceiverEffect

/**
 * The pages of a form for a ViewPager2: each page lists its questions, a question with options as
 * a single choice, one without as a text field. Each answer is kept on its question's result and
 * broadcast so the save button is checked again; [formOption] false shows the answers read-only.
 */
class FormPagerAdapter(
    private val form: FormMapper.CompleteForm,
    private val formOption: Boolean,
    private val primaryColor: Int
) : RecyclerView.Adapter<FormPagerAdapter.PageHolder>() {

    /**
     * The holder's view is the page's question column itself, and the holder keeps no other
     * references.
     */
    class PageHolder(val questions: LinearLayout) : RecyclerView.ViewHolder(questions)

    override fun getItemCount() = form.pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // Pages match the parent in both directions, which ViewPager2 requires of its pages.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val context = holder.questions.context
        // Holders are recycled, so without this clear a reused page would keep the rows of the
        // page it showed before.
        holder.questions.removeAllViews()
        form.pages[position].questions.forEach { question ->
            val row = LayoutInflater.from(context).inflate(R.layout.component_form_dinamyc, holder.questions, false)
            row.findViewById<TextView>(R.id.item_form_title).text = question.name
            val fields = row.findViewById<LinearLayout>(R.id.layout_dynamic_form)
            // setPackage limits the broadcast to receivers inside this app.
            val changed = { context.sendBroadcast(Intent(ReceiverEffect.ACTIVATE_BUTTON_FINISH).setPackage(context.packageName)) }
            if (question.options.isNotEmpty()) {
                val group = RadioGroup(context)
                // For a choice question only the first stored result counts; with no result, every
                // button starts unchecked.
                val stored = question.result?.firstOrNull()?.idOption
                question.options.forEach { option ->
                    group.addView(RadioButton(context).apply {
                        // Each button needs a unique id so the RadioGroup can uncheck the others
                        // when one is chosen.
                        id = android.view.View.generateViewId()
                        text = option.name
                        isEnabled = formOption
                        buttonTintList = ColorStateList.valueOf(primaryColor)
                        // The null check stops an option without an id from matching a missing
                        // stored id.
                        isChecked = option.idOption != null && option.idOption == stored
                        setOnClickListener {
                            // update is true only when an earlier response exists and names a
                            // different option. For example, with stored option 3, tapping 5 gives
                            // true and tapping 3 gives false.
                            question.update = question.response != null && question.response?.idOption != option.idOption
                            question.result = arrayListOf(FormMapper.FormResponse(idOption = option.idOption, idQuestion = question.idQuestion))
                            changed()
                        }
                    })
                }
                fields.addView(group)
            } else {
                fields.addView(EditText(context).apply {
                    // The stored text is set before the watcher is attached, so filling it in
                    // neither changes the result nor sends a broadcast.
                    setText(question.result?.firstOrNull()?.text)
                    isEnabled = formOption
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            // Each edit replaces the result with a single text response and
                            // broadcasts again.
                            question.result = arrayListOf(FormMapper.FormResponse(idQuestion = question.idQuestion, text = s?.toString()))
                            changed()
                        }
                    })
                })
            }
            holder.questions.addView(row)
        }
    }
}
