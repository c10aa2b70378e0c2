package app.di3

import app.diary.tab.CustomPollControlViewModel

object EmptyViewModelFactory : (jy.h_2, gy.a_2) -> CustomPollControlViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): CustomPollControlViewModel {
        // CustomPollControlViewModel has no constructor arguments, so each call builds a new
        // instance.
        return CustomPollControlViewModel()
    }
}
