package app.training

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import app.workout.callbacks.SerieEditorListener
import java.util.Timer
import java.util.TimerTask

class SearchTextWatcher(
    private val holder: ExerciseViewHolder,
    private val listener: SerieEditorListener
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.debounceTimer?.cancel()
    }

    /**
     * Restarts a 2000 ms debounce. Each edit cancels the pending timer, so only a change followed
     * by 2 seconds without edits reaches the listener.
     */
    override fun afterTextChanged(s: Editable?) {
        holder.debounceTimer?.cancel()
        val timer = Timer()
        holder.debounceTimer = timer
        timer.schedule(SearchDebounceTask(holder, listener, s, timer), 2000)
    }

    private class SearchDebounceTask(
        private val holder: ExerciseViewHolder,
        private val listener: SerieEditorListener,
        private val editable: Editable?,
        private val timer: Timer
    ) : TimerTask() {
        /**
         * Runs on the Timer's own thread, which it ends, and posts its work to the main thread.
         * It hides the keyboard, then reports the text, which is empty when editable is null.
         */
        override fun run() {
            timer.cancel()
            holder.binding.root.post {
                val inputMethodManager =
                    holder.binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(holder.binding.root.windowToken, 0)

                val text = editable?.toString()
                listener.onSerieLabelChanged(text.orEmpty())
            }
        }
    }
}
