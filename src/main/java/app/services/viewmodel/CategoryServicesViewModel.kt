/*
 * Loads the services of one category once, when the view model is created, and exposes the outcome
 * as a read-only state flow. The init block shows loading, fetches on the IO dispatcher and then
 * replaces the whole state with either the list or an error flag.
 */
package app.services.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.services.ServicesRepository

class CategoryServicesViewModel(
    private val idCategory: String,
    private val servicesRepository: ServicesRepository,
) : ViewModel() {

    /**
     * Every update writes a fresh state object, so earlier flags drop out, e.g. loading returns to
     * false once the list arrives.
     */
    private val mutableUiState = MutableStateFlow(CategoryUiState())
    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            mutableUiState.value = CategoryUiState(loading = true)
            val getServicesResult = withContext(Dispatchers.IO) {
                servicesRepository.getServicesIntoCategory(idCategory = idCategory)
            }

            if (getServicesResult is Result.Success) {
                mutableUiState.value = CategoryUiState(servicesList = getServicesResult.value)
            } else if (getServicesResult is Result.Failure) {
                mutableUiState.value = CategoryUiState(responseError = true)
            }
        }
    }

    /**
     * In this class, responseErrorMessage is never filled.
     */
    data class CategoryUiState(
        val loading: Boolean = false,
        val servicesList: List<ServiceIntoCategoryDto>? = null,
        val responseError: Boolean = false,
        val responseErrorMessage: String? = null,
    )
}
