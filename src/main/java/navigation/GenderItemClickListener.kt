package navigation

import android.view.View
import android.widget.AdapterView
import com.zalnerix.settings.ui.BasculeConfigFragment

/** The smart-scale profile's gender picked from its dropdown (0 male, 1 female). */
class GenderItemClickListener(private val index: Int, private val fragment: BasculeConfigFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.selectedGender = position
        BasculeConfigFragment.updateSaveButtonState(fragment)
    }
}
