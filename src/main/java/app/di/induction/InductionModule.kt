package app.di.induction

import app.di.core.DependencyDefinition
import app.di.core.DependencyModule
import app.di.core.FactoryEntry
import app.di.core.ModuleBuilder
import app.di.core.ModuleHelpers
import app.di.core.ScopeDefaults
import app.profile.ProfileRepository
import app.viewmodel.BookingViewModel
import app.viewmodel.ClassListViewModel
import app.viewmodel.InductionViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodel.SurveyViewModel

val induction: DependencyModule = ModuleBuilder.create { scope ->
	val rootQualifier = ScopeDefaults.rootQualifier

	// InductionViewModelFactory resolves ProfileRepository from the scope, so it depends on this
	// definition.
	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, ProfileRepository::class,
		ProfileRepositoryFactory, 2)))

	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, BookingViewModel::class,
		BookingViewModelFactory, 2)))

	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, SurveyViewModel::class,
		SurveyViewModelFactory, 2)))

	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, InductionViewModel::class,
		InductionViewModelFactory, 2)))

	scope.add(FactoryEntry(DependencyDefinition(rootQualifier, ClassListViewModel::class,
		ClassListViewModelFactory, 2)))

	// The last definition goes through registerDefinition rather than scope.add; every entry uses
	// the root qualifier.
	ModuleHelpers.registerDefinition(DependencyDefinition(rootQualifier, ProgressViewModel::class,
		ProgressViewModelFactory, 2), scope)
}
