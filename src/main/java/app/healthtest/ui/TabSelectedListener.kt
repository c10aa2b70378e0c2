package app.healthtest.ui

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(
    private val fragment: StrengthTestAdapter
) : TabLayout.OnTabSelectedListener {
    /**
     * A null tab is ignored, and the position is passed on as a decimal string, so tab 2 gives
     * "2".
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            fragment.headerData.listener.onPositionChanged(tab.position.toString())
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
