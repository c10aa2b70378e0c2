/*
 * Loads the service category list once, when the view model is created, and publishes it as a
 * single read-only ServicesUiState flow. The fetch runs on the IO dispatcher inside
 * viewModelScope, so it is cancelled along with the view model. Each outcome replaces the whole
 * state rather than copying it.
 */
package app.services.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.Result
import com.zalnerix.common.entities.api.services.CategoryServiceDto
import repository.services.ServicesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainServicesViewModel(private val servicesRepository: ServicesRepository) : ViewModel() {

    private val _uiState = MutableStateFlow(ServicesUiState())
    val uiStateFlow: StateFlow<ServicesUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            _uiState.value = ServicesUiState(loading = true)
            val categoryResult = withContext(Dispatchers.IO) {
                servicesRepository.getCategoriesService()
            }
            when (categoryResult) {
                is Result.Success -> {
                    // On success, loading falls back to its false default, which ends the loading
                    // state.
                    _uiState.value = ServicesUiState(
                        categoriesServiceList = categoryResult.data
                    )
                }
                is Result.Failure -> {
                    // A failure sets only the error flag, and responseErrorMessage stays null.
                    _uiState.value = ServicesUiState(responseError = true)
                }
            }
        }
    }


    data class ServicesUiState
        (
        val loading: Boolean = false,
        val categoriesServiceList: List<CategoryServiceDto>? = null,
        val responseError: Boolean = false,
        val responseErrorMessage: String? = null
    )


}
