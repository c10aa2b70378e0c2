package app.di3

import app.repository.SettingsRepository
import app.repository.CentersRepository
import app.repository.AdsRepository
import app.repository.LoginRepository
import app.repository.DietRepository
import app.polls.repo.PollsRepository
import app.facerecognition.FaceRecognitionRepository
import app.diary.tab.TabDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MultiDependencyViewModelFactory : (Scope, ParametersHolder) -> TabDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TabDiaryViewModel {
        // Eight arguments follow TabDiaryViewModel's constructor order, with SettingsRepository
        // first and FaceRecognitionRepository last. AdsRepository is registered in adsModule, and
        // PollsRepository and the workout-resume repository in storageModule.
        return TabDiaryViewModel(
            scope.get<SettingsRepository>(),
            scope.get<CentersRepository>(),
            scope.get<PollsRepository>(),
            scope.get<AdsRepository>(),
            scope.get<LoginRepository>(),
            scope.get<DietRepository>(),
            scope.get(),
            scope.get<FaceRecognitionRepository>()
        )
    }
}
