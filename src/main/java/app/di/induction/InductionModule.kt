/*
 * Declares the induction Koin module, binding each type to one of the factory objects in this
 * package.
 */
package app.di.induction

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.profile.ProfileRepository
import app.viewmodel.BookingViewModel
import app.viewmodel.ClassListViewModel
import app.viewmodel.InductionViewModel
import app.viewmodel.ProgressViewModel
import app.viewmodels.SurveyViewModel

val induction: Module = module {
	// InductionViewModelFactory resolves this entry, and because both are plain factories, each
	// new InductionViewModel receives its own new ProfileRepository.
	factory<ProfileRepository>(definition = ProfileRepositoryFactory)

	// Entries declared with factory return a fresh instance on every resolution rather than one
	// kept per ViewModelStoreOwner.
	factory<BookingViewModel>(definition = BookingViewModelFactory)

	factory<SurveyViewModel>(definition = SurveyViewModelFactory)

	factory<InductionViewModel>(definition = InductionViewModelFactory)

	factory<ClassListViewModel>(definition = ClassListViewModelFactory)

	// The last definition is registered as a view model; every entry is in the root scope.
	viewModel<ProgressViewModel>(definition = ProgressViewModelFactory)
}
