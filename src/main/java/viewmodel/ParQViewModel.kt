/*
 * Fetches the member's PAR-Q answers on the IO dispatcher and hands them to the screen through
 * dataResponse.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.HealthTestRepository
import app.repository.LoginRepository
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent

/** The member's PAR-Q answers; a null on dataResponse tells the screen the load failed. */
class ParQViewModel(
    val loginRepository: LoginRepository,
    val healthTestRepository: HealthTestRepository,
) : ViewModel() {

    val dataResponse = LiveEvent<PARQ11TestData?>()

    fun requestTestData() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { healthTestRepository.getParQTest(loginRepository.getUserId()) }
            // Any result other than a Success becomes null. The value is set after withContext
            // returns, not inside the IO block.
            dataResponse.value = (result as? Result.Success)?.value
        }
    }
}
