package app.qr2

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * The QR action screens show getUiState() and call resetUI() once a result was shown.
 */
abstract class AppBaseViewModel(val customAppRepository: CustomAppRepository) : ViewModel(){
    abstract fun getUiState(): StateFlow<QrUiState>
    abstract fun resetUI()
}
