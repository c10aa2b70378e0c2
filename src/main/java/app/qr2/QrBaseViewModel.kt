/*
 * A base type for view models that request a dynamic QR and expose its state.
 */
package app.qr2

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import kotlinx.coroutines.flow.StateFlow

abstract class QrBaseViewModel(val customAppRepository: CustomAppRepository) : ViewModel(){
    abstract fun requestQrDynamic()
    abstract val uiState: StateFlow<QrAuthDynamicUiState>
}
