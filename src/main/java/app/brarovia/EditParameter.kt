/*
 * Wraps one braroVia series field for a single parameter type. It turns the stored value into
 * display text, builds an input row for it, and passes edits to an optional series listener. Every
 * unit choice rests on one test: centimetersText equal to "cm" means metric. Editors write the new
 * value into braroVia first, then call getValueText to refresh the field, and then call
 * notifyChanged, because the displayed text is always rebuilt from braroVia.
 */
package app.brarovia

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.AppHelpers
import app.clicks.ReadOnlyParameterClickListener
import app.databinding.EditParameterBindingBase
import app.timeformat.getDurationString
import app.view.compat.ViewUtilsBase
import app.workout.callbacks.SerieEditListener
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.BraroVia
import diet.ui.EditParameterClickListener
import java.text.ParseException

class EditParameter (
    val braroVia: BraroVia,
    val editable: Boolean,
    val regionalConfig: RegionalConfigurationDataSettings?,
    val timeZoneData: TimeZoneData?,
    val parameterType: EditParameterType,
    val listener: SerieEditListener? = null,
    @Suppress("unused")
    val fragmentManager: FragmentManager? = null,
    val hideIcon: Boolean = false,
    val tintColor: Int
) {

    // Non-metric regions enter miles; the value is turned into meters
    fun convertDistance(distance: Double): Double =
        if (regionalConfig!!.centimetersText != "cm") {
            // Converts miles to kilometers and then to meters, so 1 mile gives 1 / 0.621371 ≈
            // 1.609, times 1000 ≈ 1609.3.
            distance / 0.621371 * 1000
        } else {
            distance
        }

    val distanceText: String
        get() {
            // regionalConfig must be non-null here, or the !! throws NullPointerException.
            val centimetersText = regionalConfig!!.centimetersText
            val isMetric = centimetersText == "cm"
            return if (isMetric) {
                String.format(
                    "%s " + regionalConfig.metersText,
                    braroVia.distance
                )
            } else {
                // Stored meters are converted to miles: 5000 gives 5000 / 1000 * 0.621371 =
                // 3.106855, which is then passed to formatDecimals with 2.
                String.format(
                    "%s " + regionalConfig.metersText,
                    AppHelpers.formatDecimals(braroVia.distance.toDouble() / 1000 * 0.621371, 2)
                )
            }
        }

    /**
     * The when covers every enum constant, so adding an EditParameterType breaks compilation until
     * a branch is added here. WEIGHT, DISTANCE and DATE need regionalConfig, and DATE and HOUR
     * need timeZoneData, or a NullPointerException is thrown.
     */
    fun getValueText(type: EditParameterType, context: Context): String {
        val viewUtils = ViewUtilsBase.SECOND_INSTANCE
        return when (type) {
            // No repetitions show "0".
            EditParameterType.REPETITIONS -> braroVia.numberRepetition.toString()
            // The load goes through formatDecimals with 2 and then trimTrailingZeros before it
            // fills the percentage label string.
            EditParameterType.LOAD -> context.getString(
                R.string.txt_percentage_label_android,
                AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(braroVia.load, 2))
            )
            EditParameterType.WEIGHT -> weightText
            EditParameterType.EXECUTION_TIME -> braroVia.duration.getDurationString()
            EditParameterType.REST_TIME -> braroVia.rest.getDurationString()
            EditParameterType.DISTANCE -> distanceText
            EditParameterType.DURATION -> braroVia.duration.getDurationString()
            // A datePerformed that fails to parse shows an empty field instead of throwing.
            EditParameterType.DATE -> try {
                viewUtils.formatIsoDate(braroVia.datePerformed,
                    this.regionalConfig!!.date,
                    this.timeZoneData!!.timeZoneByIana)
            } catch (e: ParseException) {
                ""
            }
            // Formats the same datePerformed with the fixed pattern HH:mm, so only timeZoneData is
            // needed.
            EditParameterType.HOUR -> try {
                viewUtils.formatIsoDate(braroVia.datePerformed,
                    "HH:mm",
                    this.timeZoneData!!.timeZoneByIana)
            } catch (e: ParseException) {
                ""
            }
        }
    }

    val weightText: String
        get() {
            val weight = braroVia.weight
            val centimetersText = regionalConfig!!.centimetersText
            val isMetric = centimetersText == "cm"
            val finalWeight = if (isMetric) {
                weight
            } else {
                // Non-metric regions get kilogramsToPounds applied, but the unit suffix is still
                // read from kilogramsText.
                AppHelpers.kilogramsToPounds(weight)
            }
            return String.format(
                "%s %s",
                AppHelpers.trimTrailingZeros(AppHelpers.formatDecimals(finalWeight, 2)),
                regionalConfig.kilogramsText
            )
        }

    /**
     * Without a listener, edits stay in braroVia and are not reported.
     */
    fun notifyChanged() {
        listener?.onSerieChanged(braroVia)
    }
    fun bindView(context: Context, root: View) {
        val viewGroup = root.findViewById<LinearLayout>(R.id.ly_contents)
        val from = LayoutInflater.from(root.context)

        // Inflated without a parent so the row can be appended to ly_contents at the end. Each
        // call adds one more row.
        val llBinding = EditParameterBindingBase.inflate(
            from,
            null,
            false
        )

        llBinding.titleView.text = context.getString(parameterType.labelRes)
        llBinding.inputField.setText(getValueText(parameterType, context))
        llBinding.clearIcon.setImageResource(parameterType.iconRes)

        val imageView = llBinding.iconView
        // Editable rows use tintColor and open the editor on click. Other rows are grayed and get
        // the read-only click handler.
        if (editable) {
            imageView.imageTintList = ColorStateList.valueOf(tintColor)
            imageView.setOnClickListener(EditParameterClickListener(llBinding, this, context, root, 2))
        } else {
            imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_edit_parameters_active))
            imageView.setOnClickListener(ReadOnlyParameterClickListener(9, this))
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        imageView.visibility = if (hideIcon) View.INVISIBLE else View.VISIBLE
        viewGroup.addView(llBinding.root)
    }

    companion object {
        // Accepts a comma as decimal separator and drops every other non-numeric character
        fun parseDecimal(s: String): Double {
            val clean = StringBuilder()
            val normalized = s.replace(",", ".")
            for (c in normalized) {
                if (c.isDigit() || c == '.') clean.append(c)
            }
            return try {
                clean.toString().toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }
        }
    }
}
