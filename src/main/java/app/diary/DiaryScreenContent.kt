package app.diary

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements

/**
 * Holds every input for HomeSectionContent so it can later be invoked with no arguments.
 */
private class DiaryScreenContent(
    private val title: String,
    private val sections: List<HomeSectionElements>,
    private val diaryData: DiaryActivityData,
    private val timeZone: TimeZoneData,
    private val fromMillis: Long,
    private val toMillis: Long,
    private val onItemClick: (DiaryActivityDataItem) -> Unit,
    private val onScheduleClick: (ScheduleData?) -> Unit,
    private val onBookServices: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Arguments pass through in constructor order; the fromMillis to toMillis range is not
        // checked here.
        HomeSectionContent(
            title,
            sections,
            diaryData,
            timeZone,
            Color(fromMillis),
            Color(toMillis),
            onItemClick,
            onScheduleClick,
            onBookServices,
        )
    }
}
