/*
 * Loads the centers open for registration on the IO dispatcher and stores them in centersResult.
 * On failure the value is set to null, so observers can tell that the load did not succeed.
 */
package login.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegisterViewModel.getListCenters() {
    val result = withContext(Dispatchers.IO) {
        signUpRepository.getCentersToRegister()
    }

    when (result) {
        is Result.Success -> {
            // Save list centers
            centersResult.value = result.value
        }
        is Result.Failure -> {
            // Clear the centers list
            centersResult.value = null
        }
    }
}
