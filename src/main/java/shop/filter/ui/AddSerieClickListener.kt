package shop.filter.ui

import android.view.View
import app.workout.callbacks.SerieEditListener

/**
 * The click listener the shrinker merged for the series' add buttons; [case] picks the action.
 * 8: a template exercise's "add series": the template can't be edited, which [actions] says when
 * asked to save.
 */
class AddSerieClickListener(private val case: Int, private val actions: SerieEditListener) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            8 -> actions.onSerieSaved()
        }
    }
}
