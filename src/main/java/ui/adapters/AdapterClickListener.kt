package ui.adapters

import android.view.View
import app.training.adapter.RoutineSessionAdapter

/**
 * The click listener the shrinker merged for the adapters' rows; [case] picks the action.
 * 3: a session row of [adapter] at adapter [position] (after its header) picks that session.
 */
class AdapterClickListener(
    private val adapter: Any,
    private val position: Int,
    private val case: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            3 -> (adapter as RoutineSessionAdapter).actions.onProgress(position - 1)
        }
    }
}
