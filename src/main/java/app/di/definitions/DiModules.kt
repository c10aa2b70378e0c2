/*
 * Registers a Koin module with two repositories and three view models, each filling every
 * constructor argument through get() from the other definitions in the running container.
 */
package app.di.definitions

import com.zalnerix.questionnaires.induction.repository.InductionQuestionnaireRepository
import questionnaires.repository.QuestionnaireRepository
import questionnaires.induction.flows.InductionFormViewModel
import questionnaires.induction.flows.QuestionnaireViewModel
import questionnaires.induction.flows.SelectQuestionnairesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object DiModules {

    val appModule = module {
        // A factory builds a new repository on every lookup, so consumers never share one
        // instance.
        factory { InductionQuestionnaireRepository(get(), get()) }
        factory { QuestionnaireRepository(get(), get(), get(), get()) }
        // viewModel ties each instance to the requesting owner's ViewModel store, so it outlives
        // configuration changes.
        viewModel { InductionFormViewModel(get(), get(), get(), get(), get()) }
        viewModel { SelectQuestionnairesViewModel(get(), get(), get()) }
        viewModel { QuestionnaireViewModel(get(), get()) }
    }
}
