package app.diary

import com.zalnerix.common.entities.api.booking.ScheduleData
import com.zalnerix.common.entities.uimodel.customapp.HomeActions
import com.zalnerix.common.entities.uimodel.customapp.HomeSectionElements

private class HomeButtonAction(
    private val element: HomeSectionElements,
    private val onBookServices: () -> Unit,
    private val onScheduleSelected: (scheduleData: ScheduleData?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // element must be a HomeSectionElements.HomeButton; for any other element the as cast
        // throws ClassCastException.
        val homeButton = element as HomeSectionElements.HomeButton

        if (homeButton.action == HomeActions.DIARY_BOOK_SERVICES) {
            onBookServices()
        } else {
            onScheduleSelected(null)
        }
    }

}
