package dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.CentersRepository
import app.repository.LoginRepository
import app.repository.SettingsRepository
import app.repository.TrainingAction
import com.zalnerix.common.entities.api.Category
import kotlinx.coroutines.flow.MutableStateFlow
import livedata.LiveEvent

class DalvoTixViewModel(
    val settingsRepository: SettingsRepository,
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val virtualRepository: TrainingAction,
) : ViewModel() {

    /**
     * Null until RequestDalvoTixContinuation handles its first successful response.
     */
    var categories: ArrayList<Category>? = null
    val categoriesState = MutableStateFlow<ArrayList<Category>>(arrayListOf())
    /**
     * categoriesView refers to the same flow object as categoriesState, so writes through either
     * are seen by both.
     */
    val categoriesView = categoriesState
    private val filteredCategoriesState = MutableStateFlow<ArrayList<Category>>(arrayListOf())
    val filteredCategoriesView = filteredCategoriesState
    val errorMessage = LiveEvent<String?>()
}
