package clicks

import android.view.View
import com.zalnerix.settings.ui.BasculeConfigFragment

/** The smart-scale profile's back button (index 24): leaves without saving. */
class ComposeClickListener(private val index: Int, private val fragment: BasculeConfigFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
