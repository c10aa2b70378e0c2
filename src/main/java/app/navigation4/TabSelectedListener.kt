package app.navigation4

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment

/** The class details' tabs: 0 shows the member's note, 1 the class's description. */
class TabSelectedListener(private val fragment: AddOrReplaceActivityDetailFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val description = tab?.position == 1
        fragment.binding.descriptionTab.visibility = if (description) View.VISIBLE else View.GONE
        fragment.binding.observationTab.visibility = if (description) View.GONE else View.VISIBLE
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
