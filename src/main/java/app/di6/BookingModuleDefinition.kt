package app.di6

import app.calendar.viewmodel.BookingDetailViewModel
import app.calendar.viewmodel.SessionViewModel
import app.calendar.viewmodel.ViewModelHolder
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
        module.factory(definition = ClubDataSourceFactory)

        //view model
        module.factory<ViewModelHolder>(definition = ScheduleViewModelFactory, qualifier = null)

        //view model
        module.factory<SessionViewModel>(definition = BookingViewModelFactory, qualifier = null)

        //view model

        module.viewModel<BookingDetailViewModel>(definition = BookingDetailViewModelFactory)
    }
}
