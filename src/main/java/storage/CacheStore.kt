/*
 * Fetches the member's workout summary once per call and wraps the outcome in a Result, with no
 * caching of its own.
 */
package storage

import android.content.Context
import app.home.api.WorkoutResumeService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import data.Result
import extensions.getUrlBase

/**
 * The member's current workout (routine) as the diary's training card reads it.
 */
class CacheStore(
    private val context: Context,
    private val workoutResumeService: WorkoutResumeService
) {
    /**
     * Any exception, including one while building the address, becomes a Failure with no
     * ErrorData.
     */
    suspend fun getWorkoutResume(): Result<WorkoutResumeData> = try {
        // Unlike the members calls, this one uses the workout base address.
        val url = context.getUrlBase(R.string.url_base_workout) + context.getString(R.string.endpoint_workout_resume)
        Result.Success(workoutResumeService.getWorkoutResume(url).await())
    } catch (e: Exception) {
        // The caller only learns that it failed, through the exception.
        Result.Failure(exception = e)
    }
}
