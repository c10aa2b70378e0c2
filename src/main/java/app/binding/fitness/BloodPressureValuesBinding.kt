package app.binding.fitness

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The blood pressure legend (ly_legend of content_blood_pressure_test): the three averages. */
class BloodPressureValuesBinding(
    private val rootView: LinearLayout,
    val diastoticValue: TextView,
    val pulseValue: TextView,
    val systoticValue: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
