package modules

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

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
}
