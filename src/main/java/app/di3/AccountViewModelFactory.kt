package app.di3

import app.repository.SettingsRepository
import app.polls.repo.PollsRepository
import app.diary.legacy.ProfileAccountViewModel

object AccountViewModelFactory : (jy.h_2, gy.a_2) -> ProfileAccountViewModel {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): ProfileAccountViewModel {
        // SettingsRepository comes first, then PollsRepository, which both storageModule and
        // profileModule register.
        return ProfileAccountViewModel(
            scope.a(null, SettingsRepository::class, null) as SettingsRepository,
            scope.a(null, PollsRepository::class, null) as PollsRepository
        )
    }
}
