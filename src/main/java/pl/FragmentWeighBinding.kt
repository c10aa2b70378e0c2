package pl

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_weigh (the weigh screen): the toolbar, the instructions header and the
 * loader shown while the scale weighs; theme is the screen's colour, which tints the loader.
 */
class FragmentWeighBinding(
    private val rootView: View,
    val toolbarContainer: ToolbarComponent,
    val headerDoubleTextContainer: HeaderDoubleText,
    val loader: ProgressBar,
) : ViewBinding {

    var theme: Int = 0
        set(value) {
            field = value
            loader.indeterminateTintList = ColorStateList.valueOf(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentWeighBinding {
            val root = inflater.inflate(R.layout.fragment_weigh, null, false)
            return FragmentWeighBinding(
                root,
                root.findViewById(R.id.toolbar_weigh),
                root.findViewById(R.id.header_weigh),
                root.findViewById(R.id.loader_weigh),
            )
        }
    }
}
