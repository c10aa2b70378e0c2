/*
 * Inflates fragment_manual_register_weight with no parent and resolves every input of a weighing
 * entered by hand. The inputs are date, weight, height (either in one field or in feet and
 * inches), imc, grease percentage and muscle mass. Each EditText sits beside the TextInputLayout
 * that wraps it. The binding holds no logic and only gives typed access to these views, the
 * required-fields note, the save button and the progress bar.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of fragment_manual_register_weight: the form of a weighing entered by hand. */
class ManualRegisterWeightBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_manual_weight)
    /**
     * Each wrapper and its input are separate properties: hints and errors belong to the
     * TextInputLayout, while the typed text is read from the EditText.
     */
    val dateLayout: TextInputLayout = rootView.findViewById(R.id.date_layout)
    val dateInput: EditText = rootView.findViewById(R.id.et_health_date_information)
    val weightLayout: TextInputLayout = rootView.findViewById(R.id.weight_layout)
    val etHealthWeightInformation: EditText = rootView.findViewById(R.id.et_health_weight_information)
    val heightLayout: TextInputLayout = rootView.findViewById(R.id.height_layout)
    /**
     * The single height field and imperialHeightGroup, which holds the feet and inches fields, are
     * both resolved here whichever of them the screen shows.
     */
    val etHeightInternacionalInformation: EditText = rootView.findViewById(R.id.et_height_internacional_information)
    val imperialHeightGroup: View = rootView.findViewById(R.id.imperial_height_group)
    val feetLayout: TextInputLayout = rootView.findViewById(R.id.feet_layout)
    val etHealthHeightFeetInformation: EditText = rootView.findViewById(R.id.et_health_height_feet_information)
    val inchesLayout: TextInputLayout = rootView.findViewById(R.id.inches_layout)
    val etHealthHeightInchesInformation: EditText = rootView.findViewById(R.id.et_health_height_inches_information)
    val imcLayout: TextInputLayout = rootView.findViewById(R.id.imc_layout)
    val etHealthImcInformation: EditText = rootView.findViewById(R.id.et_health_imc_information)
    val greaseLayout: TextInputLayout = rootView.findViewById(R.id.grease_layout)
    val etHealthPercentageGreaseInformation: EditText = rootView.findViewById(R.id.et_health_percentage_grease_information)
    val muscleMassLayout: TextInputLayout = rootView.findViewById(R.id.muscle_mass_layout)
    val etHealthMuscleMassInformation: EditText = rootView.findViewById(R.id.et_health_muscle_mass_information)
    val requiredFieldsText: TextView = rootView.findViewById(R.id.tv_required_fields)
    val saveButton: Button = rootView.findViewById(R.id.btn_save_weight)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar_manual_weight)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ManualRegisterWeightBinding =
            ManualRegisterWeightBinding(inflater.inflate(R.layout.fragment_manual_register_weight, null, false))
    }
}
