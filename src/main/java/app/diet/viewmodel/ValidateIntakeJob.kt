/*
 * Sends one intake validation on the IO dispatcher, then posts on onValidateIntakeSuccess a pair
 * of whether it succeeded and the intake id sent.
 */
package app.diet.viewmodel

import data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateIntakeJob(private val viewModel: DietViewModel, private val intake: Int, private val strictMode: Boolean, private val allowZero: Boolean) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.dietRepository
                .validateIntake(intakeId = intake, isGourmet = strictMode, isWorkoutDiet = allowZero)
        }
        // Any failure, whatever its error, gives false.
        val data = Pair(result is Result.Success, intake)
        viewModel.onValidateIntakeSuccess.value = data
    }
}
