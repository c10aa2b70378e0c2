package app.fragments

import android.view.View
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment

/**
 * Moves the questionnaire's form [step] pages on (a negative step goes back).
 */
class NextPageClickListener(private val fragment: QuestionnaireFragment, private val step: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val pager = fragment.binding.formContent.pager
        pager.currentItem = pager.currentItem + step
    }
}
