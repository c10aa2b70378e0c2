/*
 * Fetches the member's diary activity from the members service and wraps the outcome in a Result.
 */
package storage

import android.content.Context
import app.home.api.DiaryActivityService
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.home.DiaryActivityData
import data.Result
import extensions.getUrlBase

/** The member's diary (next sessions) for the old diary feed's "your diary" card. */
class ScheduleTaskRepository(
    private val context: Context,
    private val diaryActivityService: DiaryActivityService
) {
    /**
     * One request per call; nothing is kept between calls.
     */
    suspend fun getDiary(): Result<DiaryActivityData> = try {
        // Members base address plus the diary path, both from string resources.
        val url = context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_diary_activity)
        Result.Success(diaryActivityService.getDiaryActivity(url).await())
    } catch (e: Exception) {
        // Any exception, a refused request included, becomes a Failure carrying only the
        // exception.
        Result.Failure(exception = e)
    }
}
