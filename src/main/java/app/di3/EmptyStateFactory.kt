package app.di3

import app.diary.legacy.LegacyDiaryViewModel

object EmptyStateFactory : (jy.h_2, gy.a_2) -> LegacyDiaryViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): LegacyDiaryViewModel {
        // LegacyDiaryViewModel needs no constructor arguments, so each call returns a new
        // instance.
        return LegacyDiaryViewModel()
    }

}
