package di2

import app.repository.RegisterTokenRepository
import preferences.DeviceTokenPreference
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Factory entries build a new instance per request; the viewModel entry is kept per ViewModel
 * store owner.
 */
val AppModule = module {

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

}
