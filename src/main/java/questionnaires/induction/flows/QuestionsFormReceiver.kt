/*
 * On any broadcast, validates the QuestionnaireViewModel's form and writes the result into its
 * loadingState. Context and intent are not read.
 */
package questionnaires.induction.flows

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class QuestionsFormReceiver(val viewModel: QuestionnaireViewModel): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        viewModel.loadingState.value = FormMapper.checkQuestionsForm(viewModel.form)
    }
}
