package app.fragments

import android.view.View
import app.workout.callbacks.ProgressTracker
import app.workout.callbacks.SerieEditListener

/**
 * The click listener the shrinker merged for the training lists' buttons; [case] picks the action.
 * 15: a template exercise's serie delete: the template can't be edited, which [actions] (the
 * series' SerieEditListener) says when asked to save.
 * 19: a routine's header back button tells [actions] to reset (leave the screen).
 */
class OnClickListener(private val case: Int, private val actions: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            15 -> (actions as SerieEditListener).onSerieSaved()
            19 -> (actions as ProgressTracker).onReset()
        }
    }
}
