package app.di6

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Used as the module's declaration block; invoke registers every booking definition on the given
 * Module.
 */
object BookingModuleDefinition : Function1<Module, Unit> {

    /**
     * Each factory yields a new instance per request; only BookingDetailViewModel uses viewModel
     * and follows the ViewModel lifecycle.
     */
    override fun invoke(module: Module) {

        //loyalty data source
        module.factory(definition = LoyaltyDataSourceFactory)

        //club data source
        // PENDING (waits on app.club.ClubDataSource, which no file holds): module.factory(definition = ClubDataSourceFactory)

        //view model
        // PENDING (waits on app.calendar.viewmodel.ViewModelHolder and app.repository.ResultDialog, which no file holds): module.factory<ViewModelHolder>(definition = ScheduleViewModelFactory, qualifier = null)

        //view model
        // PENDING (waits on app.calendar.viewmodel.SessionViewModel, app.session.SessionDataSource and app.repository.BookingRepository, which no file holds): module.factory<SessionViewModel>(definition = BookingViewModelFactory, qualifier = null)

        //view model

        // PENDING (waits on app.calendar.viewmodel.BookingDetailViewModel and ClubDataSource, which no file holds): module.viewModel<BookingDetailViewModel>(definition = BookingDetailViewModelFactory)
    }
}
