package settingsbinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_bascule_config (the smart-scale profile): birth date, height in cm or in
 * feet and inches, gender, activity level and save; color tints the save button, secondaryColor
 * its text, both grey while it is disabled.
 */
class BasculeConfigBinding(
    private val rootView: View,
    val toolbar: ToolbarComponent,
    val etBirthdate: EditText,
    val containerHeightMetric: View,
    val etHeightCm: EditText,
    val containerHeightImperial: View,
    val etHeightFeet: EditText,
    val etHeightInches: EditText,
    val actvGender: AutoCompleteTextView,
    val actvActivityLevel: AutoCompleteTextView,
    val btnSave: Button,
) : ViewBinding {

    var color: Int = 0
        set(value) {
            field = value
            btnSave.backgroundTintList = enabledOr(value, R.color.gray_3)
        }

    var secondaryColor: Int = 0
        set(value) {
            field = value
            btnSave.setTextColor(enabledOr(value, R.color.text_gray_2))
        }

    /** [enabled] while save is enabled; greyed ([disabled]) while it waits for the form. */
    private fun enabledOr(enabled: Int, disabled: Int) = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(rootView.context.getColor(disabled), enabled)
    )

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): BasculeConfigBinding {
            val root = inflater.inflate(R.layout.fragment_bascule_config, null, false)
            return BasculeConfigBinding(
                root,
                root.findViewById(R.id.toolbar_bascule_config),
                root.findViewById(R.id.et_bascule_birthdate),
                root.findViewById(R.id.container_bascule_height_metric),
                root.findViewById(R.id.et_bascule_height_cm),
                root.findViewById(R.id.container_bascule_height_imperial),
                root.findViewById(R.id.et_bascule_height_feet),
                root.findViewById(R.id.et_bascule_height_inches),
                root.findViewById(R.id.actv_bascule_gender),
                root.findViewById(R.id.actv_bascule_activity_level),
                root.findViewById(R.id.btn_bascule_save),
            )
        }
    }
}
