/*
 * Inflates fragment_induction_assistant_list and looks up every view in the property initializers,
 * including a nested binding for the progress strip. Each colour property pushes its value into
 * the views as soon as it is assigned. mainColor tints the finish button, the loading spinner and
 * the strip's bar, while secondaryColor sets the back button's text colour. Both colours start at
 * 0 and change no view until they are first set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_induction_assistant_list: the induction checklist with its header, the
 * loading state, the progress strip and the finish/back buttons, tinted by mainColor.
 */
class FragmentInductionAssistantListBinding private constructor(private val rootView: View) : ViewBinding {

    /** The progress strip shown over the list (snackbar_brave_van). */
    class SnackbarBraveVanBinding(val root: View) {
        /**
         * These ids are searched under the strip's own root, so a match elsewhere in the fragment
         * is not picked up.
         */
        val textProgress: TextView = root.findViewById(R.id.tv_brave_van_progress)
        val progressBar: ProgressBar = root.findViewById(R.id.progress_brave_van)
        val buttonClose: ImageView = root.findViewById(R.id.iv_brave_van_progress_close)
    }

    val headerToolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_component)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_induction_assistant)
    val layoutContent: View = rootView.findViewById(R.id.layout_induction_assistant_loading)
    val recyclerViewTasks: RecyclerView = rootView.findViewById(R.id.recycler_induction_assistant)
    val buttonFinish: CustomButton = rootView.findViewById(R.id.btn_induction_assistant_finish)
    val buttonBack: CustomButton = rootView.findViewById(R.id.btn_induction_assistant_back)
    val snackbarBraveVan = SnackbarBraveVanBinding(rootView.findViewById(R.id.snackbar_brave_van))

    /**
     * Every assignment reapplies all three tints. The finish button gets the colour through
     * setCustomColor followed by updateColors. The spinner and the strip's bar get a one-colour
     * ColorStateList, so 0xFF2196F3 tints every state the same blue.
     */
    var mainColor: Int = 0
        set(value) {
            field = value
            buttonFinish.setCustomColor(value)
            buttonFinish.updateColors()
            progressBar.indeterminateTintList = android.content.res.ColorStateList.valueOf(value)
            snackbarBraveVan.progressBar.progressTintList = android.content.res.ColorStateList.valueOf(value)
        }

    var secondaryColor: Int = 0
        set(value) {
            field = value
            buttonBack.setCustomTextColor(value)
            buttonBack.updateColors()
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java call inflate on the class directly. Because parent defaults to null
         * and attachToParent to false, inflate(inflater) returns an unattached root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            FragmentInductionAssistantListBinding(
                inflater.inflate(R.layout.fragment_induction_assistant_list, parent, attachToParent)
            )
    }
}
