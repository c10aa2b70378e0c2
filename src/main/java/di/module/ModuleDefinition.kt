package di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import modules.contextGymServiceDefinition
import modules.scheduleViewModelDefinition
import modules.serviceDefinition
import modules.timetableBookingViewModelDefinition
import modules.accessServiceDefinition
import modules.bookingDetailViewModelDefinition
import modules.otherAssistantsViewModelDefinition
import app.services.viewmodel.BookServiceViewModel
import app.services.viewmodel.DetailsServiceViewModel
import app.repository.TaskServiceRepository
import app.rewards2.RewardsApi
import app.rewards2.RewardsHomeViewModel
import app.rewards2.RewardsRepository
import app.rewards2.RewardsTutorialViewModel
import app.rewards2.ShowRewardDetailsViewModel
import app.rewards2.ReferralViewModel
import viewmodel.RewardsViewModel
import retrofit2.Retrofit
import app.services.viewmodel.CategoryServicesViewModel
import app.services.viewmodel.MainServicesViewModel
import repository.services.ServicesRepository
import repository.services.ServicesV1Repository
import modules.contextServiceDefinition
import modules.courseServiceDefinition
import modules.gymServiceDefinition
import modules.planServiceDefinition
import modules.serviceDefinitionTwo
import modules.sessionServiceDefinition
import app.icebreaker.IcebreakerRepository
import org.koin.android.ext.koin.androidContext

/**
 * Object holding all internal declarations for the service.
 * This definition declares all the internal definitions
 */
internal object ModuleDefinition : (Module) -> Unit {

    /**
     * The repository is a factory, so each injection builds a new BookingRepository.
     */
    override fun invoke(module: Module) {

        //Repositories
        module.factory(definition = RepositoryDefinition)

        //viewmodels
        module.viewModel(definition = PresenterDefinition)

        module.viewModel(definition = ViewModelDefinition)

        // Resolving this view model requires an Account passed as a parameter.
        module.viewModel(definition = ArgsViewModelDefinition())

        module.viewModel(definition = SimpleViewModelDefinition)

        // The class timetable and its filter (as modules.bookingModule lists them; that module is
        // not loaded, as it would define them twice)
        module.factory(definition = serviceDefinition)
        module.factory(definition = contextGymServiceDefinition)
        module.viewModel(definition = timetableBookingViewModelDefinition)
        module.viewModel(definition = scheduleViewModelDefinition)
        // The class detail and the repositories it books through (same module);
        // IcebreakerRepository as di.AppModule (which waits) registers it
        module.factory(definition = planServiceDefinition)
        module.factory(definition = serviceDefinitionTwo)
        module.factory(definition = contextServiceDefinition)
        module.factory(definition = sessionServiceDefinition)
        module.factory(definition = accessServiceDefinition)
        module.factory(definition = courseServiceDefinition)
        module.factory(definition = gymServiceDefinition)
        module.factory { IcebreakerRepository(androidContext(), get()) }
        // The public profile: its editor (set-up flow or settings) and the set-up prompt
        module.viewModel<app.icebreaker.viewmodel.UpdateIcebreakerViewModel> { (isSetupFlow: Boolean) -> if (isSetupFlow) app.icebreaker.viewmodel.InitConfigIcebreakerViewModel(get(), get(), get()) else app.icebreaker.viewmodel.ConfigIcebreakerViewModel(get(), get(), get()) }
        module.viewModel<app.icebreaker.viewmodel.BaseConfigViewModel> { app.icebreaker.viewmodel.InitConfigLaterViewModel(get(), get()) }
        module.viewModel(definition = bookingDetailViewModelDefinition)
        module.viewModel(definition = otherAssistantsViewModelDefinition)
        // The diary home section (app.diary.HomeTabContent) and the week selector, as modules.bookingModule has them
        module.viewModel(definition = modules.bookingViewModelDefinition)
        module.viewModel(definition = modules.visitViewModelDefinition)
        // Services booked with the center's staff (ServicesActivity's graph), as modules.bookingModule has them
        module.factory<ServicesRepository> { ServicesV1Repository(get(), get()) }
        module.viewModel { MainServicesViewModel(get()) }
        module.viewModel { (idCategory: String) -> CategoryServicesViewModel(idCategory, get()) }
        module.viewModel { (idService: String) -> BookServiceViewModel(idService, get(), get(), get()) }
        // A booked service's page (NavDetailsServicesActivity)
        module.factory { TaskServiceRepository(androidContext(), get()) }
        module.viewModel { DetailsServiceViewModel(get(), get()) }
        // Rewards (RewardsActivity, RewardsTutorialActivity)
        module.factory<RewardsApi> { get<Retrofit>().create(RewardsApi::class.java) }
        module.factory { RewardsRepository(androidContext(), get()) }
        module.viewModel { RewardsHomeViewModel(get(), get()) }
        module.viewModel { RewardsTutorialViewModel(get(), get()) }
        module.viewModel { ShowRewardDetailsViewModel(get(), get(), get()) }
        module.viewModel { ReferralViewModel(get(), get()) }
        module.viewModel { RewardsViewModel(get(), get()) }
    }
}
