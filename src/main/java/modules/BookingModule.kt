package modules

import app.services.viewmodel.BookServiceViewModel
import app.services.viewmodel.CategoryServicesViewModel
import app.services.viewmodel.MainServicesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.services.ServicesRepository
import repository.services.ServicesV1Repository

/**
 * Registers the booking definitions of this package: repositories as factories, view models with
 * viewModel. Definitions that destructure parameters must be requested with parametersOf.
 */
val bookingModule = module {
    factory(definition = planServiceDefinition)
    factory(definition = serviceDefinition)
    factory(definition = serviceDefinitionTwo)
    factory(definition = sessionServiceDefinition)
    factory(definition = accessServiceDefinition)
    factory(definition = assistantServiceDefinition)
    factory(definition = contextServiceDefinition)
    factory(definition = contextGymServiceDefinition)
    factory(definition = courseServiceDefinition)
    factory(definition = gymServiceDefinition)
    viewModel(definition = bookingViewModelDefinition)
    viewModel(definition = bookingDetailViewModelDefinition)
    viewModel(definition = otherAssistantsViewModelDefinition)
    viewModel(definition = scheduleViewModelDefinition)
    viewModel(definition = timetableBookingViewModelDefinition)
    viewModel(definition = visitViewModelDefinition)
    // Services booked with the center's staff (ServicesActivity's graph).
    factory<ServicesRepository> { ServicesV1Repository(get(), get()) }
    viewModel { MainServicesViewModel(get()) }
    viewModel { (idCategory: String) -> CategoryServicesViewModel(idCategory, get()) }
    viewModel { (idService: String) -> BookServiceViewModel(idService, get(), get(), get()) }
}
