package app.di3

import app.diary.tab.PollExperienceRewardsViewModel

/**
 * The return type is the concrete class, which ProfileModuleInit registers under
 * BasePollExperienceRewardsViewModel.
 */
object IdleViewModelFactory : (jy.h_2, gy.a_2) -> PollExperienceRewardsViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): PollExperienceRewardsViewModel {
        return PollExperienceRewardsViewModel()
    }
}
