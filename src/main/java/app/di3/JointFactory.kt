package app.di3

import repository.JointRepository
import app.repository.SettingsRepository
import usecase.JointUseCase

object JointFactory : (jy.h_2, gy.a_2) -> JointUseCase {
    override fun invoke(scope: jy.h_2, parameters: gy.a_2): JointUseCase {
        // JointRepository comes first, then SettingsRepository, matching JointUseCase's
        // constructor parameter order.
        return JointUseCase(
            scope.a(null, JointRepository::class, null) as JointRepository,
            scope.a(null, SettingsRepository::class, null) as SettingsRepository
        )
    }
}
