package app.fragments

import android.view.View
import app.workout.callbacks.ProgressTracker

/**
 * The click listener the shrinker merged for the training lists' buttons; [case] picks the action.
 * 19: a routine's header back button tells [actions] to reset (leave the screen).
 */
class OnClickListener(private val case: Int, private val actions: ProgressTracker) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            19 -> actions.onReset()
        }
    }
}
