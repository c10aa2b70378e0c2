package ui

import android.view.View
import app.training.adapter.ObjectiveTemplateAdapter

/**
 * The row click the shrinker merged for the template lists; [case] picks the action.
 * 1: a routine template in an objective's row opens it (its adapter's delegate).
 */
internal class TemplateClickListener(
    private val position: Int,
    private val case: Int,
    private val adapter: ObjectiveTemplateAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            1 -> adapter.delegate.onTemplateClicked(adapter.objectiveTemplates.second[position])
        }
    }
}
