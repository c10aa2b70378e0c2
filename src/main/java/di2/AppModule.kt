package di2

import app.center.CenterViewModel
import app.repository.ConversationActiveRepository
import app.repository.RegisterTokenRepository
import app.profile.progress.ProfileProgressViewModel2
import fitsync.FitSyncViewModel
import main.PushTokenViewModel
import preferences.CenterLocalPreferences
import preferences.ChatPreferences
import preferences.DeviceTokenPreference
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import session.SessionViewModel
import app.repository.HealthTestRepository
import app.weight.WeighingHistoryViewModel
import app.weight.WeightClassicDetailViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import org.koin.android.ext.koin.androidContext

/**
 * Factory entries build a new instance per request; the viewModel entry is kept per ViewModel
 * store owner.
 */
val AppModule = module {

    // Weighings and health tests (profile launchers)
    factory { HealthTestRepository(androidContext(), get()) }
    viewModel { WeighingHistoryViewModel(androidContext(), get(), get()) }
    viewModel { (weight: WeightData?, registryId: String?) ->
        WeightClassicDetailViewModel(weight, registryId, get(), get())
    }
    viewModel { viewmodel.HealthTestViewModel(get(), get()) }
    viewModel { app.healthtest.viewmodel.CooperTestViewModel(get(), get(), get()) }

    //for DeviceTokenPreference
    factory<DeviceTokenPreference> {
        ContextServiceFactory(this, it)
    }

    //for RegisterTokenRepository
    factory<RegisterTokenRepository> {
        ServiceFactory(this, it)
    }

    //for HomeViewModel
    viewModel {
        ScreenViewModelFactory(this, it)
    }

    // The home screen's and the push service's own pieces
    factory { CenterLocalPreferences(get()) }
    factory { ChatPreferences(get()) }
    single { ConversationActiveRepository(get(), get()) }
    viewModel { PushTokenViewModel(get(), get()) }
    factory { FitSyncViewModel(get()) }
    // The profile tab's home
    viewModel { ProfileProgressViewModel2(get(), get(), get()) }

    // The center tab
    viewModel { CenterViewModel(get(), get(), get(), get()) }
    viewModel { SessionViewModel(get()) }

}
