/*
 * Three holders for the sign-up steps, each built only through its companion inflate. inflate
 * inflates the layout and passes the result to a private constructor that looks up every view once
 * by id. Each colour property's setter stores the value and pushes it to its views immediately, so
 * colours appear only once the caller sets them; the initial 0 is never applied. The header and
 * the steps_info text use the same ids in all three layouts.
 */
package app.login.binding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.Zaltalin.TgApp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.ui.ToolbarComponent

/** Sign-up step 1 (fragment_steps_gender): the two gender options, tinted with the center's colours. */
class FragmentStepsGenderBinding private constructor(val root: View) {
    /**
     * Lookups run at construction. A Kotlin non-null property fed a null platform value throws
     * there, so every id must exist in the inflated layout.
     */
    val toolbar: ToolbarComponent = root.findViewById(R.id.steps_toolbar)
    val progressBar: ProgressBar = root.findViewById(R.id.steps_progress)
    val incStepInfo: HeaderDoubleText = root.findViewById(R.id.steps_header)
    /**
     * Holds the first gender option (steps_gender_first), and nextButton holds the second. Both
     * take the same colours.
     */
    val autoCompleteTextView: CustomButton = root.findViewById(R.id.steps_gender_first)
    val nextButton: CustomButton = root.findViewById(R.id.steps_gender_second)
    /**
     * Holds the TextView with id steps_info, a plain text whose colour follows selectedTab.
     */
    val continueButton: TextView = root.findViewById(R.id.steps_info)

    /**
     * The value is used as a colour int for both options, the progress bar and the steps_info
     * text. Reading it back returns the last value set.
     */
    var selectedTab: Int = 0
        set(value) {
            field = value
            autoCompleteTextView.setCustomColor(value)
            nextButton.setCustomColor(value)
            // ColorStateList.valueOf yields one colour for every state of the bar.
            progressBar.progressTintList = ColorStateList.valueOf(value)
            continueButton.setTextColor(value)
        }

    /**
     * Changes only the two options' text, not the steps_info text.
     */
    var buttonTextColor: Int = 0
        set(value) {
            field = value
            autoCompleteTextView.setCustomTextColor(value)
            nextButton.setCustomTextColor(value)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentStepsGenderBinding(inflater.inflate(R.layout.fragment_steps_gender, parent, attachToParent))
    }
}

/** Sign-up step 2 (fragment_steps_date_birthday): the birth date field and the next button. */
class FragmentStepsDateBirthdayBinding private constructor(val root: View) {
    /**
     * This step has no toolbar field, unlike the gender step.
     */
    val progressBar: ProgressBar = root.findViewById(R.id.steps_progress)
    val incStepInfo: HeaderDoubleText = root.findViewById(R.id.steps_header)
    val dateLayout: TextInputLayout = root.findViewById(R.id.steps_date_layout)
    val dateField: TextInputEditText = root.findViewById(R.id.steps_date_field)
    val nextButton: CustomButton = root.findViewById(R.id.steps_next)
    val continueButton: TextView = root.findViewById(R.id.steps_info)

    /**
     * Same colour role as in the gender step, minus the two options. Here only the next button,
     * the bar and steps_info are tinted.
     */
    var selectedTab: Int = 0
        set(value) {
            field = value
            nextButton.setCustomColor(value)
            progressBar.progressTintList = ColorStateList.valueOf(value)
            continueButton.setTextColor(value)
        }

    var buttonTextColor: Int = 0
        set(value) {
            field = value
            nextButton.setCustomTextColor(value)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentStepsDateBirthdayBinding(inflater.inflate(R.layout.fragment_steps_date_birthday, parent, attachToParent))
    }
}

/** Sign-up step 3 (fragment_steps_height): the height in cm or in feet and inches. */
class StepsHeightBinding private constructor(val root: View) {
    /**
     * viewGroup holds the step header. Both the metric field and the imperial feet and inches
     * fields are found, and nothing here switches between them.
     */
    val viewGroup: HeaderDoubleText = root.findViewById(R.id.steps_header)
    val layoutMetric: TextInputLayout = root.findViewById(R.id.steps_height_metric_layout)
    val etHeightMetric: TextInputEditText = root.findViewById(R.id.steps_height_metric)
    val layoutImperial: LinearLayout = root.findViewById(R.id.steps_height_imperial)
    val layoutFt: TextInputLayout = root.findViewById(R.id.steps_height_ft_layout)
    val etHeightFt: TextInputEditText = root.findViewById(R.id.steps_height_ft)
    val layoutIn: TextInputLayout = root.findViewById(R.id.steps_height_in_layout)
    val etHeightIn: TextInputEditText = root.findViewById(R.id.steps_height_in)
    val butSend: CustomButton = root.findViewById(R.id.steps_send)
    val butSkip: TextView = root.findViewById(R.id.steps_info)

    /**
     * This step has no progress bar, so the colour reaches only the send button and the steps_info
     * text.
     */
    var primaryColor: Int = 0
        set(value) {
            field = value
            butSend.setCustomColor(value)
            butSkip.setTextColor(value)
        }

    /**
     * Only the send button's text takes this colour.
     */
    var primaryTextColor: Int = 0
        set(value) {
            field = value
            butSend.setCustomTextColor(value)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StepsHeightBinding(inflater.inflate(R.layout.fragment_steps_height, parent, attachToParent))
    }
}
