package app.qr2

import androidx.lifecycle.ViewModel
import app.customapp.CustomAppRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * uiState is typed Any, so collectors must check the concrete state type themselves.
 */
abstract class AppBaseViewModel(val customAppRepository: CustomAppRepository) : ViewModel(){
    abstract fun refresh()
    abstract val uiState: StateFlow<Any>
}
