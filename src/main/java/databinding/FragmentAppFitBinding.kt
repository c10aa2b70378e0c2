package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_app_fit (linking the fitness account): the toolbar, the header, the privacy
 * text, Allow and the button shown once the permission is given. The primary colour tints Allow.
 */
class FragmentAppFitBinding(
    private val rootView: View,
    val toolbar: ToolbarComponent,
    val headerNormal: HeaderDoubleText,
    val tvPolicyPrivacy: TextView,
    val btnAllow: Button,
    val btnAppFitResponsePositive: LinearLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    fun setPrimaryColor(color: Int) {
        btnAllow.backgroundTintList = ColorStateList.valueOf(color)
    }

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentAppFitBinding {
            val root = inflater.inflate(R.layout.fragment_app_fit, null, false)
            return FragmentAppFitBinding(
                root,
                root.findViewById(R.id.toolbar_app_fit),
                root.findViewById(R.id.header_app_fit),
                root.findViewById(R.id.tv_app_fit_policy_privacy),
                root.findViewById(R.id.btn_app_fit_allow),
                root.findViewById(R.id.btn_app_fit_response_positive),
            )
        }
    }
}
