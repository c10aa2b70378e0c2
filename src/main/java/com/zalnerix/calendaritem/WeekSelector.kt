/*
 * Shows a month-and-year header between left and right arrows, with a calendar icon and a loading
 * spinner. A public Calendar, starting at the current time, is the only state. The arrows move it
 * back or forward one month through onClick, and each move rewrites the header. The init block
 * inflates the layout, builds the binding by hand from required children, and tints every icon,
 * the text and the spinner with one color taken from the view's attributes. Callers can reach the
 * inner views through the exposed binding.
 */
package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import colors.ContextColorUtils
import com.Zaltalin.TgApp.R
import databinding.ComponentWeekSelectorBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import androidx.viewbinding.ViewBindings

class WeekSelector(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), View.OnClickListener {

    /**
     * Created with the default time zone and locale at the current moment; onClick changes it in
     * place and the header always shows its month and year.
     */
    val calendar = Calendar.getInstance()
    private val binding: ComponentWeekSelectorBinding
    private val selectedDateText: TextView

    init {
        // Index 0 of the WeekSelector styleable is read as a color resource id; if the attribute
        // is unset it falls back to black before the color is resolved.
        with(context.obtainStyledAttributes(attributeSet, R.styleable.WeekSelector)) {
            val textColorPrimary =
                    ContextColorUtils.getColor(context, getResourceId(0, android.R.color.black))

            // Inflated with no parent and added as a child later, so only the layout's own
            // attributes apply to the root.
            val root = LayoutInflater.from(context).inflate(R.layout.component_week_selector, null, false)
            val calendarIcon = root.findRequiredView<ImageView>(R.id.iv_calendar)
            val leftArrow = root.findRequiredView<ImageView>(R.id.iv_left_arrow)
            val rightArrow = root.findRequiredView<ImageView>(R.id.iv_right_arrow)
            root.findRequiredView<LinearLayout>(R.id.ly_header_selector)
            val loadingBar = root.findRequiredView<ProgressBar>(R.id.progressBar_loading)
            val dateText = root.findRequiredView<TextView>(R.id.tv_selected_date_text)

            // The binding is built from views already checked by findRequiredView, so none of its
            // fields can be null.
            with(ComponentWeekSelectorBinding(root as ConstraintLayout, calendarIcon, leftArrow, rightArrow, loadingBar, dateText)) {
                binding = this
                ivLeftArrow.setOnClickListener(this@WeekSelector)
                ivLeftArrow.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_IN)
                ivRightArrow.setOnClickListener(this@WeekSelector)
                ivRightArrow.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_IN)
                selectedDateText = tvSelectedDateText
                selectedDateText.setTextColor(textColorPrimary)
                // Must come after selectedDateText is assigned, since updateHeaderText reads it
                // and would otherwise hit an uninitialized field.
                updateHeaderText()
                binding.ivCalendar.setOnClickListener {
                }
                ivCalendar.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_IN)
                progressBarLoading.indeterminateTintList = ColorStateList.valueOf(textColorPrimary)
                addView(binding.root)
            }
            // The TypedArray is recycled only after its last read; reading it after recycle is not
            // allowed.
            recycle()
        }
    }

    // Looks up a child of the inflated layout and fails when the layout lacks it.
    private fun <T : View> View.findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left_arrow -> {
                // Calendar.add rolls the year and clamps the day. Stepping back from January gives
                // December of the previous year, and day 31 stepped into a 30-day month becomes
                // day 30.
                calendar.add(Calendar.MONTH, -1)
                updateHeaderText()
            }
            R.id.iv_right_arrow -> {
                calendar.add(Calendar.MONTH, 1)
                updateHeaderText()
            }
        }
    }


    /**
     * The month name comes from the default locale's month table, indexed by MONTH from 0 to 11;
     * for example MONTH 2 gives "March" in English. capitalize upper-cases the first letter for
     * locales whose month names are lowercase.
     */
    private fun updateHeaderText() {
        selectedDateText.text =
                String.format("%s | %s", DateFormatSymbols.getInstance().months[calendar[Calendar.MONTH]],
                        calendar[Calendar.YEAR]).capitalize(Locale.getDefault())
    }

    companion object {
        const val defaultValue = 0
    }

    /**
     * Gives callers the inner views, for example to show or hide the loading spinner.
     */
    fun getWeekSelectorBinding() = binding

    // The listener is currently not used.
    fun setWeekSelectorListener(listener: WeekSelectorListener) {
    }

    interface WeekSelectorListener : DatePickerDialog.OnDateSetListener
}
