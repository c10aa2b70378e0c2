/*
 * Fetches the induction assistant's progress from the members service and wraps the outcome in a
 * Result.
 */
package storage

import android.content.Context
import app.home.api.AssistantProgressService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.home.AssistantProgressData
import data.Result
import extensions.getUrlBase

/** The induction assistant's progress for the old diary feed's assistant card. */
class StorageManager(
    private val context: Context,
    private val assistantProgressService: AssistantProgressService
) {
    /**
     * One request per call; nothing is stored here.
     */
    suspend fun getAssistantProgress(): Result<AssistantProgressData> = try {
        // Members base address plus the assistant progress path, both from string resources.
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_assistant_progress)
        Result.Success(assistantProgressService.getAssistantProgress(url).await())
    } catch (e: Exception) {
        // Any exception, a refused request included, becomes a Failure with no ErrorData.
        Result.Failure(exception = e)
    }
}
