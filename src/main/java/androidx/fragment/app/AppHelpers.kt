package androidx.fragment.app

import android.view.View
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The app's own helpers used across its screens: the primary button and its text style, number
 * rounding, formatting and unit conversion, capitalising a name, the open/close animations of the
 * expandable cards, the numeric input check of the workout forms and the history's date ranges.
 */
object AppHelpers {

    /** Text style of the buttons. */
    @Composable
    fun buttonTextStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

    /**
     * The primary button: a filled button in [backgroundColor] with [text] in [textColor], as wide
     * as the room [modifier] leaves it (its callers give it only margins).
     */
    @Composable
    fun PrimaryButton(
        backgroundColor: Color,
        textColor: Color,
        modifier: Modifier? = null,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean = true,
    ) {
        Button(
            onClick = onClick,
            modifier = (modifier ?: Modifier).fillMaxWidth(),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = textColor,
                disabledBackgroundColor = backgroundColor.copy(alpha = 0.4f),
                disabledContentColor = textColor.copy(alpha = 0.7f),
            ),
        ) {
            Text(text = text, style = buttonTextStyle())
        }
    }

    /** The primary button in the welcome screen's argument order (text first). */
    @Composable
    fun PrimaryButton(
        text: String,
        modifier: Modifier,
        enabled: Boolean,
        backgroundColor: Color,
        textColor: Color,
        onClick: () -> Unit,
    ) = PrimaryButton(backgroundColor, textColor, modifier, text, onClick, enabled)

    /** [value] rounded to [decimals] decimals, written in the device's locale ("1,50" in Spain). */
    fun formatDecimals(value: Number, decimals: Int): String = String.format("%.${decimals}f", value.toDouble())

    /** [value] rounded half up to [decimals] decimals. */
    fun roundHalfUp(decimals: Int, value: Number): Float =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

    /** A number text without its useless trailing zeros: "12,50" gives "12,5", "3.00" gives "3". */
    fun trimTrailingZeros(value: String?): String {
        val text = value.orEmpty()
        if (!text.contains('.') && !text.contains(',')) return text
        return text.trimEnd('0').trimEnd('.', ',')
    }

    /** A number without a decimal part when it is whole. */
    fun trimTrailingZeros(value: Number?): String = trimTrailingZeros(value?.toString())

    /** Kilograms to pounds. */
    fun kilogramsToPounds(kilograms: Number): Double = kilograms.toDouble() * 2.20462

    /** Centimetres to feet. */
    fun centimetersToFeet(centimeters: Number): Double = centimeters.toDouble() / 30.48

    /** A name with its first letter in upper case. */
    fun capitalizeFirst(name: String?): String = name.orEmpty().replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** Shows [view] sliding in (an expanded card, or a list just filled). */
    @JvmStatic
    fun slideIn(view: View) {
        view.startAnimation(TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 300 })
        view.visibility = View.VISIBLE
    }

    /** Hides [view] (a collapsed card), fading it out. */
    @JvmStatic
    fun fadeOut(view: View) = fadeOut(view, null)

    /** Hides [view] (a collapsed card), fading it out; [listener] hears the animation. */
    @JvmStatic
    fun fadeOut(view: View, listener: Animation.AnimationListener?) {
        view.startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 300
            setAnimationListener(listener)
        })
        view.visibility = View.GONE
    }

    /** Turns the arrow of a card back to its closed position. */
    @JvmStatic
    fun rotateArrowClosed(arrow: ImageView) = arrow.startAnimation(rotation(180f, 0f, null))

    /** Turns the arrow of a card to its open position; [listener] hears the animation. */
    @JvmStatic
    fun rotateArrowOpen(arrow: ImageView, listener: Animation.AnimationListener?) =
        arrow.startAnimation(rotation(0f, 180f, listener))

    private fun rotation(from: Float, to: Float, listener: Animation.AnimationListener?) =
        RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            fillAfter = true
            setAnimationListener(listener)
        }

    /**
     * Checks a typed number against its [criteria] (the most characters allowed, and the keyboard:
     * whole or decimal numbers). [onResult] gets whether the text is wrong, and the text.
     */
    fun checkNumberInput(criteria: Pair<Int, KeyboardType>, value: String?, onResult: (Pair<Boolean, String>) -> Unit) {
        val text = value.orEmpty()
        val number = text.replace(',', '.')
        val wellFormed = when (criteria.second) {
            KeyboardType.Number, KeyboardType.NumberPassword -> number.all { it.isDigit() }
            else -> number.toDoubleOrNull() != null
        }
        val wrong = text.isNotEmpty() && (text.length > criteria.first || !wellFormed)
        onResult(Pair(wrong, text))
    }

    /**
     * Start and end dates ("dd/MM/yyyy") of a date range: none, today, the last week or the last
     * month. [range] is the range itself or its number (1 none, 2 today, 3 month, 4 week).
     */
    fun dateRange(range: Any): Pair<String, String> {
        val name = if (range is Int) listOf("NONE", "TODAY", "MONTH", "WEEK").getOrElse(range - 1) { "WEEK" } else range.toString()
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val end = Calendar.getInstance()
        val start = Calendar.getInstance()
        when (name) {
            "NONE" -> return Pair("", "")
            "TODAY" -> Unit
            "MONTH" -> start.add(Calendar.MONTH, -1)
            else -> start.add(Calendar.DAY_OF_YEAR, -7)
        }
        return Pair(format.format(start.time), format.format(end.time))
    }
}
