package bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.common.ui.ToolbarComponent

/**
 * View binding of header_professional_for_new_chat: the bar, the category's title, the search
 * and its "no results" text.
 */
class HeaderProfessionalForNewChatBinding(
    private val rootView: ConstraintLayout,
    val searchComponent: SearchComponent,
    val separator: View,
    val toolbarComponent: ToolbarComponent,
    val tvProfessionalCategoryForNewChatTitle: TextView,
    val tvProfessionalFilterWithoutResults: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
