package app.diary

import com.zalnerix.common.entities.api.home.DiaryActivityDataItem

class DiaryItemClickAction(
    private val onItemClick: (DiaryActivityDataItem) -> Unit,
    private val item: DiaryActivityDataItem,
) : () -> Unit {

    /**
     * Binds one item so each row gets a handler with no arguments.
     */
    override fun invoke() {
        onItemClick(item)
    }

}
