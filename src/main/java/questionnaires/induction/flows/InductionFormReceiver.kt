/*
 * On any broadcast, re-validates the loaded form and publishes the result to questionsValidity.
 * The intent is not read.
 */
package questionnaires.induction.flows

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class InductionFormReceiver(val viewModel: InductionFormViewModel): BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Throws if form has not been loaded yet, since it is lateinit.
        viewModel.questionsValidity.value = FormMapper.checkQuestionsForm(viewModel.form)
    }
}
