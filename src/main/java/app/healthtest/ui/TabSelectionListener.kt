/*
 * Passes tab selections to the owning MeasurementsAdapter: the tab's position indexes
 * testData.selectedIndexes, and that entry goes to headerData.listener.onValueChanged. Nothing
 * happens while testData is null, and reselect and unselect are ignored.
 */
package app.healthtest.ui

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val owner: MeasurementsAdapter) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return

        owner.testData?.let { testData ->
            owner.headerData.listener.onValueChanged(testData.selectedIndexes[tab.position])
        }
    }
}
