/*
 * Debounces the header's search box: each edit cancels the holder's pending Timer and schedules a
 * new one, so the search fires only after the text has been still for DEBOUNCE_TIME. When the
 * timer fires, the task hides the keyboard and reports the diacritic-stripped text together with
 * the holder's selected objective.
 */
package app.training.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import app.helpers.CommonHelpers
import java.util.Timer
import java.util.TimerTask

class SearchTextWatcher(
    private val holder: RoutineFilterViewHolder,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A new Timer is made each time because a cancelled Timer cannot schedule again. Typing
        // three letters within 1.5 s leaves only the last timer alive, giving one search.
        holder.searchTimer?.cancel()
        val timer = Timer()
        holder.searchTimer = timer
        timer.schedule(
            SearchDebounceTask(holder, timer),
            DEBOUNCE_TIME
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.searchTimer?.cancel()
    }

    companion object {
        /**
         * Delay in milliseconds between the last edit and the search.
         */
        private const val DEBOUNCE_TIME = 1500L

        private class SearchDebounceTask(
            private val holder: RoutineFilterViewHolder,
            private val timer: Timer,
        ) : TimerTask() {
            override fun run() {
                // Ends the Timer's thread, which would otherwise outlive the last search.
                timer.cancel()
                // run executes on the Timer's own thread, so the view, keyboard and callback work
                // is posted to the view's thread.
                holder.itemView.post {
                    val imm = holder.itemView.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(holder.itemView.windowToken, 0)
                    val search = CommonHelpers.stripDiacritics(holder.searchInput.text.toString())
                    holder.delegate.onFilterChanged(holder.selectedObjectiveId, search)
                }
            }
        }
    }
}
