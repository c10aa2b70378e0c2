package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_diet_lopd (the diet's data-protection consent): the toolbar, the header,
 * the terms text, accept and cancel, and the loading frame. The primary colour fills accept and
 * writes cancel's label on the page; the secondary is accept's label on the primary.
 */
class FragmentDietLopdBinding(
    private val rootView: View,
    val toolbar: ToolbarComponent,
    val headerView: HeaderDoubleText,
    val tvDietLopdText: TextView,
    val btnAccept: Button,
    val btnCancel: Button,
    val loadingView: FrameLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    fun setLopdAccepted(color: Int) {
        btnAccept.backgroundTintList = ColorStateList.valueOf(color)
        btnCancel.setTextColor(color)
    }

    fun setLopdData(color: Int) {
        btnAccept.setTextColor(color)
    }

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentDietLopdBinding {
            val root = inflater.inflate(R.layout.fragment_diet_lopd, null, false)
            return FragmentDietLopdBinding(
                root,
                root.findViewById(R.id.toolbar_diet_lopd),
                root.findViewById(R.id.header_diet_lopd),
                root.findViewById(R.id.tv_diet_lopd_text),
                root.findViewById(R.id.btn_diet_lopd_accept),
                root.findViewById(R.id.btn_diet_lopd_cancel),
                root.findViewById(R.id.frame_loading_diet_lopd),
            )
        }
    }
}
