/*
 * Reacts to tab changes in either of the two add/replace detail fragments. On each selection it
 * reads the fragment's binding and switches which of the two tab views is shown, and any other
 * fragment is ignored.
 */
package app.navigation4

import android.view.View
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment

/** The class or sport details' tabs: 0 shows the member's note, 1 the class's or sport's description. */
class TabSelectedListener(private val fragment: Fragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The two fragments have separate binding types that both expose descriptionTab and
        // observationTab, hence the when over the fragment.
        val binding = when (fragment) {
            is AddOrReplaceActivityDetailFragment -> fragment.binding
            is AddOrReplaceSportDetailFragment -> fragment.binding
            else -> return
        }
        // Only position 1 counts as the description. A null tab or any other position, 2 for
        // example, shows the note.
        val description = tab?.position == 1
        // The two visibilities are always set as opposites, so exactly one of the views is shown.
        binding.descriptionTab.visibility = if (description) View.VISIBLE else View.GONE
        binding.observationTab.visibility = if (description) View.GONE else View.VISIBLE
    }

    /**
     * Leaving a tab needs no work, because the newly selected tab sets both views itself.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
