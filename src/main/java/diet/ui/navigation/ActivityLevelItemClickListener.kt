/*
 * Stores the picked dropdown position as the scale profile's activity level, then has the fragment
 * recheck its save button.
 */
package diet.ui.navigation

import android.view.View
import android.widget.AdapterView
import com.zalnerix.settings.ui.BasculeConfigFragment

/** The smart-scale profile's activity level picked from its dropdown (positions 0..3). */
class ActivityLevelItemClickListener(private val index: Int, private val fragment: BasculeConfigFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is stored unmapped.
        fragment.selectedActivityLevel = position
        BasculeConfigFragment.updateSaveButtonState(fragment)
    }
}
