/*
 * Fetches icebreaker data on the IO dispatcher and, on success, calls isVisiblePublicProfile on
 * the returned value; a failed result is ignored and nothing is posted to the screen.
 */
package booking.viewmodel

import com.zalnerix.repository.utils.UseCaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdatePublicProfileAction(private val viewModelRef: BookingDetailsViewModel){

    suspend fun execute() {
        val resultIceBreaker = withContext(Dispatchers.IO) {
            viewModelRef.icebreakerRepository.getIcebreakerData()
        }
        if (resultIceBreaker is UseCaseResult.Success) {
            val icebreakerDtoData = resultIceBreaker.value
            icebreakerDtoData.isVisiblePublicProfile()
        }

    }

}
