/*
 * A hand-written ViewBinding for the data-access settings layout. It holds the e-mail display,
 * three password inputs, the accept button and the loading frame. inflate builds the view without
 * a parent, and every property is looked up once when the binding is constructed. The two colour
 * properties paint only the title and the e-mail label, at the moment they are set.
 */
package settings.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.ui.ToolbarComponent

/**
 * View binding of fragment_data_access_settings: the member's e-mail and the three password
 * fields (current, new, repeated) of the change-password screen.
 */
class DataAccessSettingsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Declared non-null, so any id missing from the layout fails here with a NullPointerException.
     */
    val toolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_component)
    val titleText: TextView = rootView.findViewById(R.id.tv_settings_data_access_title)
    val emailLabel: TextView = rootView.findViewById(R.id.tv_settings_data_access_email_label)
    val emailText: TextView = rootView.findViewById(R.id.tv_settings_data_access_email)
    /**
     * The three password fields are plain EditTexts; this binding does not compare the new and
     * repeated values.
     */
    val currentPassword: EditText = rootView.findViewById(R.id.et_settings_data_access_current_password)
    val newPassword: EditText = rootView.findViewById(R.id.et_settings_data_access_new_password)
    val repeatPassword: EditText = rootView.findViewById(R.id.et_settings_data_access_repeat_password)
    val acceptButton: CustomButton = rootView.findViewById(R.id.btn_settings_data_access_accept)
    val loadingFrame: FrameLayout = rootView.findViewById(R.id.frame_loading)

    /** The titles' colour. */
    var titles: Int = 0
        set(value) {
            // The stored int only answers reads; the title changes colour at assignment and keeps
            // the layout's colour until then.
            field = value
            titleText.setTextColor(value)
        }

    /** The labels' colour. */
    var subtitles: Int = 0
        set(value) {
            field = value
            // Only the e-mail label takes this colour; the e-mail text and the password fields
            // keep the layout's.
            emailLabel.setTextColor(value)
        }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * A null parent with attachToRoot false returns the inflated root itself, which getRoot
         * hands back.
         */
        fun inflate(inflater: LayoutInflater): DataAccessSettingsBinding =
            DataAccessSettingsBinding(inflater.inflate(R.layout.fragment_data_access_settings, null, false))
    }
}
