package app.diary

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem

private class DiaryScreenLambda(
    private val timeMillis: Long,
    private val timeZone: TimeZoneData,
    private val diaryData: DiaryActivityData,
    private val onItemClick: (DiaryActivityDataItem) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // timeMillis is the first constructor argument but is passed third here.
        DiarySection(
            diaryData,
            timeZone,
            Color(timeMillis),
            onItemClick
        )
    }

}
