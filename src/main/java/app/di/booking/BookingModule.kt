package app.di.booking

import app.di.core.DependencyDefinition
import app.di.core.DependencyModule
import app.di.core.FactoryEntry
import app.di.core.ModuleBuilder
import app.di.core.ModuleHelpers
import app.di.core.ScopeDefaults
import app.facerecognition.FaceRecognitionRepository
import app.facerecognition.config.FaceRecognitionConfigViewModel
import app.facerecognition.config.SettingsViewModel
import preferences.BookingRepository

val booking: DependencyModule = ModuleBuilder.create { scope ->
	val rootQualifier = ScopeDefaults.rootQualifier

	// Chain in this module: BookingRepository feeds FaceRecognitionRepository, which feeds
	// FaceRecognitionConfigViewModel.
	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, BookingRepository::class,
		BookingRepositoryFactory, 2)))

	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, FaceRecognitionRepository::class,
		BookingUseCaseFactory, 2)))

	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, SettingsViewModel::class,
		ActivityViewModelFactory, 2)))

	// Registered through registerDefinition, not scope.add, like the last entry of the induction
	// module.
	ModuleHelpers.registerDefinition(DependencyDefinition(rootQualifier, FaceRecognitionConfigViewModel::class,
		BookingDetailViewModelFactory, 2), scope)
}
