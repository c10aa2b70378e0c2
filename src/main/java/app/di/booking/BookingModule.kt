package app.di.booking

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.facerecognition.FaceRecognitionRepository
import app.facerecognition.config.FaceRecognitionConfigViewModel
import app.facerecognition.config.SettingsViewModel
import preferences.FaceRecognitionPreferences

val booking: Module = module {
	// Chain in this module: FaceRecognitionPreferences feeds FaceRecognitionRepository, which feeds
	// FaceRecognitionConfigViewModel.
	factory<FaceRecognitionPreferences>(definition = BookingRepositoryFactory)

	factory<FaceRecognitionRepository>(definition = BookingUseCaseFactory)

	factory<SettingsViewModel>(definition = ActivityViewModelFactory)

	// Registered as a view model, like the last entry of the induction module.
	viewModel<FaceRecognitionConfigViewModel>(definition = BookingDetailViewModelFactory)
}
