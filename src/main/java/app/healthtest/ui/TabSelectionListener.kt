package app.healthtest.ui

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val owner: MeasurementsAdapter) : TabLayout.d_2 {

    override fun a() {
    }

    override fun c() {
    }

    override fun b(tab: TabLayout.f?) {
        if (tab == null) return

        // Nothing happens for a null tab or while owner.testData is null.
        owner.testData?.let { testData ->
            owner.headerData.selection.o(testData.items[tab.d])
        }
    }
}
