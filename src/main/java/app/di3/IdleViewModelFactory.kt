/*
 * Creates a PollExperienceRewardsViewModel with no dependencies. ProfileModuleInit binds it as a
 * viewModel definition for BasePollExperienceRewardsViewModel.
 */
package app.di3

import app.diary.tab.PollExperienceRewardsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object IdleViewModelFactory : (Scope, ParametersHolder) -> PollExperienceRewardsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PollExperienceRewardsViewModel {
        return PollExperienceRewardsViewModel()
    }
}
