package app.healthtest.ui

import com.google.android.material.tabs.TabLayout

/**
 * A listener for tab selection.
 * It updates the last selected position and notifies the header data listener of the new position.
 */
class TabSelectionListener2(private val owner: WeightHistoryAdapter) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * A null tab is ignored. Unselect and reselect do nothing, so tapping the current tab sends no
     * new notification.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            val position = tab.position
            // lastPosition is stored before the listener runs, so code reading it during the
            // callback sees the new position.
            owner.lastPosition = position
            owner.headerData.listener.onTabSelected(position)
        }
    }
}
