package app.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.Zaltalin.TgApp.R

/**
 * The training screen's delayed tips that the shrinker merged under this name; [case] picks one.
 * 2: the day's tip: the routine's progress strip shows [value] per cent done.
 */
class ScrollRunnable(private val value: Int, private val case: Int, private val fragment: Fragment) : Runnable {
    override fun run() {
        when (case) {
            2 -> {
                val view = fragment.view ?: return
                view.findViewById<TextView>(R.id.tv_training_progress).apply {
                    text = context.getString(R.string.txt_training_progress_tip, value)
                    visibility = View.VISIBLE
                }
                view.findViewById<ProgressBar>(R.id.progress_training).apply {
                    progress = value
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
