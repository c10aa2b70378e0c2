/*
 * Shows a poll in a RecyclerView as a header row, one row per question, and a footer row whose
 * button is enabled only when every question has an answer. Answers arrive through the
 * PollAnswerReceiver built here, which writes into answersById and allAnswered and then calls
 * footerListener. footerListener is set only when the footer holder is created in
 * onCreateViewHolder, so answers that arrive before then update the flag but notify nobody. The
 * footer reads the flag again each time it is bound.
 */
package app.diary.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DynamicRowBinding
import app.binding.ItemSeparatorBinding
import app.chat.listeners.ClickDispatcher
import app.diary.callbacks.CustomPoll
import app.diary.action.DiaryActionListener
import app.diary.action.EnabledListener
import app.ui.bindings.HeaderCustomPollBinding
import app.ui.bindings.WorkoutBinding
import app.ui.bindings.ItemPollRadioButtonBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.api.polls.ResultPollData
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import diary.components.AnswerClickListener
import diary.components.AnswerTextWatcher
import diary.components.PollQuestionState
import java.util.concurrent.atomic.AtomicBoolean
import ui.click.ClickListener
import androidx.viewbinding.ViewBindings

class PollResultAdapter(
    val pollData: ResultPollData,
    customPollActionListener: CustomPoll.ActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val customPollAction: DiaryActionListener = customPollActionListener
    var footerListener: EnabledListener? = null
    /**
     * Passed to every PollQuestionHolder as selectedAnswer and then copied into each answer row's
     * binding; as a val it stays -1 for all rows.
     */
    val selectedItem = -1
    val selectedQuestion = -1

    /**
     * Shared with the receiver, which sets it on each broadcast; it is read when the footer is
     * bound so a rebound footer shows the current state.
     */
    val allAnswered: AtomicBoolean = AtomicBoolean(false)
    /**
     * Keyed by question id, so a second answer to the same question replaces the first instead of
     * adding an entry.
     */
    val answersById: HashMap<String, QuestionAndAnswer> = HashMap()

    /**
     * Holds this adapter so it can write answers into it and notify the footer.
     */
    val pollReceiver = PollAnswerReceiver(this)

    /**
     * With 3 questions this gives 5 rows: the header at 0, the questions at 1 to 3 and the footer
     * at 4.
     */
    override fun getItemCount(): Int = (pollData.pollDataItem.questions.size) + 2 // Questions + footer + header

    // 1: footer, 2: header, 0: question
    override fun getItemViewType(position: Int): Int {
        // The footer test runs first; with no questions the count is 2, position 1 is the footer
        // and position 0 is the header.
        return when {
            position == pollData.pollDataItem.questions.size + 1 -> 1
            position == 0 -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ToggleViewHolder -> {
                // The button state comes from the shared flag at bind time; later changes reach
                // the holder through footerListener.
                val buttonEnabled = allAnswered.get()
                holder.binding.apply {
                    title.setOnClickListener(ClickDispatcher(9, customPollAction))
                    button.isEnabled = buttonEnabled
                    button.setOnClickListener(ClickListener(7, customPollAction))
                }
            }

            is PlaceholderViewHolder -> {
                holder.binding.apply {
                    // setContent replaces any earlier composition, so rebinding the header does
                    // not stack composables.
                    compose.setContent {
                        DiaryComposable(customPollAction)
                    }
                    header.headerDoubleTextBinding.title.text =
                        holder.itemView.context.getString(R.string.txt_poll)
                    header.headerDoubleTextBinding.subtitle.text =
                        holder.itemView.context.getString(R.string.txt_would_like_to_know)
                }
            }

            is PollQuestionHolder -> {
                // Skips the header row, so position 1 maps to question index 0.
                val adapterPosition = position - 1
                val question = pollData.pollDataItem.questions[adapterPosition]
                // Each bind makes a fresh state, so a recycled row starts clean. The text watchers
                // and click listeners below share this one instance, and it collects every answer
                // row's view.
                val questionState = PollQuestionState(question)
                holder.binding.apply {
                    val inflater = LayoutInflater.from(root.context)
                    val container = third as LinearLayout
                    // Clears the rows from an earlier bind; without this a recycled holder would
                    // show the old question's answers beside the new ones.
                    container.removeAllViews()
                    val paramsSeparator = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        root.context.resources.getDimension(R.dimen.splace_components)
                            .toInt()
                    )
                    (second as AppCompatTextView).text = question.question
                    // Each answer appends a separator and then its row, so a question with 2
                    // answers ends with 4 child views, starting with a separator.
                    question.answers.forEachIndexed { indexAnswer, _ ->
                        val answerBinding = ItemPollRadioButtonBinding.inflate(inflater, null, false).apply {
                            selectedAnswer = holder.selectedAnswer
                            // Only answers of type 1 show the free-text input; the others keep the
                            // layout's default visibility, since every row is freshly inflated.
                            if (question.answers[indexAnswer].type == 1) answerInputLayout.visibility = View.VISIBLE

                            answerInput.addTextChangedListener(AnswerTextWatcher(questionState, holder.binding))
                            val answer = question.answers[indexAnswer].answer
                            this.radioButton.text = answer
                            radioButton.setOnClickListener(AnswerClickListener(
                                questionState,
                                indexAnswer,
                                this,
                                holder.binding
                            ))
                            // Removes any checked-change listener, so taps are handled only
                            // through the click listener set above.
                            radioButton.setOnCheckedChangeListener(null)
                        }
                        val separator = inflater
                            .inflate(R.layout.item_separator, null, false)
                        container.addView(
                            ItemSeparatorBinding.bind(separator).root,
                            paramsSeparator
                        )
                        // The row root is recorded in the question state before it is added after
                        // its separator.
                        questionState.views.add(answerBinding.root)
                        container.addView(answerBinding.root)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                WorkoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).let {
                    val footer = ToggleViewHolder(it)
                    // Making the footer the listener lets the receiver toggle its button without a
                    // rebind; a newly created footer holder replaces any earlier one here.
                    footerListener = footer
                    return footer
                }
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.header_custom_poll,
                    parent,
                    false
                )
                // Id of the child view that could not be found
                var missingId = R.id.headerComponent
                // The two lookups run in order, and missingId is updated before the second one, so
                // the exception names the first view that was absent.
                val headerText = ViewBindings.findChildViewById<View>(view, R.id.headerComponent) as HeaderDoubleText?
                if (headerText != null) {
                    missingId = R.id.toolbar_compose_view
                    val composeView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_compose_view) as ComposeView?
                    if (composeView != null) {
                        // The cast expects the inflated layout's root to be a LinearLayout.
                        val header = HeaderCustomPollBinding(view as LinearLayout, headerText, composeView)
                        return PlaceholderViewHolder(header)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // Reached when either child view is absent; if only the compose view is missing,
                // the message names that view's resource.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> PollQuestionHolder(
                DynamicRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent as RecyclerView?
                ),
                selectedItem
            )
        }
    }
}
