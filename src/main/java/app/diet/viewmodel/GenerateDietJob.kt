/*
 * Runs one diet-generation request on the IO dispatcher, then turns its result into a
 * StateGenerationDiet and posts it on the owning view model's generationState, back on the
 * caller's context.
 */
package app.diet.viewmodel

import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateDietJob(private val viewModel: GenerateDietViewModel, private val diet: GenerateDiet) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.dietRepository.generateDiet(diet = diet)
        }
        when (result) {
            is Result.Failure -> {
                // A failure whose error is not an ErrorData posts nothing, so observers of
                // generationState get no answer for that request.
                @Suppress("UNCHECKED_CAST") val error = result.error as? ErrorData
                if (error != null) {
                    val data = StateGenerationDiet(success = false, code = error.code, message = error.message)
                    viewModel.generationState.value = data
                }
            }
            is Result.Success -> {
                viewModel.generationState.value = StateGenerationDiet(success = true)
            }
        }
    }
}
