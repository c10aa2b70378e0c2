package app.healthtest.ui

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(
    private val fragment: StrengthTestAdapter
) : TabLayout.OnTabSelectedListener {
    /**
     * A null tab is ignored, and the tab's text (the muscle group) is passed on.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            fragment.headerData.listener.onValueChanged(tab.text.toString())
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
