/*
 * Registers the QR and access-control repositories and view models with Koin. Repositories are
 * built anew on each request, and view models are tied to their owner's lifetime. The last view
 * model takes a QrData at resolution time, turns its raw type into a QrType and picks the
 * implementation from that.
 */
package app.di5

import app.repository.qr.GetQrWithTimeOfLifeRepository
import app.repository.qr.HttpQrAuthDynamicRepository
import app.repository.qr.QrAccessControlRepository
import app.repository.qr.QrDynamicRepository
import app.qr2.AppBaseViewModel
import app.qr2.GetQrAuthDynamicViewModel
import app.qr2.GetQrWithTimeOfLifeViewModel
import app.qr2.MainQrReadViewModel
import app.qr2.QrAccessControlStrategyViewModel
import app.qr2.QrBaseViewModel
import app.qr2.QrData
import app.qr2.QrType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

    //Repositories
    factory<QrDynamicRepository> { HttpQrAuthDynamicRepository(get(), get()) }
    factory { GetQrWithTimeOfLifeRepository(get(), get()) }

    factory { QrAccessControlRepository(get(), get()) }

    //ViewModels
    viewModel<QrBaseViewModel> { GetQrAuthDynamicViewModel(get(), get()) }

    viewModel { GetQrWithTimeOfLifeViewModel(get(), get()) }

    viewModel { MainQrReadViewModel(get()) }

    // Callers must pass the QrData as a parameter when resolving, and they receive the object
    // typed as AppBaseViewModel.
    viewModel<AppBaseViewModel> { (qrData: QrData) ->
        // Unknown QR types fall back to the website access control type
        val qrType = try {
            // first throws when no QrType value equals qrData.qrType, and the catch below turns
            // that into the default.
            QrType.values().first { it.value == qrData.qrType }
        } catch (e: Exception) {
            QrType.ACCESS_CONTROL_WEBSITE
        }
        when (qrType) {
            QrType.ACCESS_CONTROL_WEBSITE -> {
                QrAccessControlStrategyViewModel(qrData, get(), get())
            }
            else -> {
                QrAccessControlStrategyViewModel(qrData, get(), get())
            }
        }
    }
}
