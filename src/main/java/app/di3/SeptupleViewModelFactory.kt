package app.di3

import app.repository.SettingsRepository
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.NotificationPushRepository
import app.facerecognition.FaceRecognitionRepository
import storage.CacheStore
import app.repository.DietRepository
import app.diary.legacy.MainDiaryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SeptupleViewModelFactory : (Scope, ParametersHolder) -> MainDiaryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainDiaryViewModel {
        // Seven arguments follow MainDiaryViewModel's constructor. Each line is cast to the type
        // it asks for, so the order must follow the constructor's parameter types.
        return MainDiaryViewModel(
            scope.get<SettingsRepository>(),
            scope.get<CentersRepository>(),
            scope.get<LoginRepository>(),
            scope.get<NotificationPushRepository>(),
            scope.get<CacheStore>(),
            scope.get<FaceRecognitionRepository>(),
            scope.get<DietRepository>()
        )
    }
}
