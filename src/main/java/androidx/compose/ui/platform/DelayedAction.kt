package androidx.compose.ui.platform

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.addreplace.adapters.WorkoutResumeAdapter
import com.Zaltalin.TgApp.R

/**
 * The app's delayed actions; [case] picks one.
 * 11: the training screen's list scrolls to the member's first session not yet done.
 */
class DelayedAction(private val case: Int, private val target: Any) : Runnable {
    override fun run() {
        when (case) {
            11 -> {
                val list = (target as Fragment).view?.findViewById<RecyclerView>(R.id.recycler_training_sessions) ?: return
                val adapter = list.adapter as? WorkoutResumeAdapter ?: return
                list.smoothScrollToPosition(adapter.firstActiveIndex)
            }
        }
    }
}
