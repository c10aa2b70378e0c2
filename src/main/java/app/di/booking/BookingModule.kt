package app.di.booking

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.facerecognition.FaceRecognitionRepository
import app.facerecognition.config.FaceRecognitionConfigViewModel
import app.facerecognition.config.SettingsViewModel
import preferences.BookingRepository

val booking: Module = module {
	// Chain in this module: BookingRepository feeds FaceRecognitionRepository, which feeds
	// FaceRecognitionConfigViewModel.
	factory<BookingRepository>(definition = BookingRepositoryFactory)

	factory<FaceRecognitionRepository>(definition = BookingUseCaseFactory)

	factory<SettingsViewModel>(definition = ActivityViewModelFactory)

	// Registered as a view model, like the last entry of the induction module.
	viewModel<FaceRecognitionConfigViewModel>(definition = BookingDetailViewModelFactory)
}
