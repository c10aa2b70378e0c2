package inputs

import android.widget.EditText
import kotlin.math.roundToInt

/** Reads the numbers a form's fields hold, in the app's metric units (kg, cm). */
object BindingAdapters {

    private fun EditText.number(): Double = text?.toString()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0

    /** The weight in kg; a weight in pounds ([imperial]) is converted. */
    fun parseWeight(field: EditText, imperial: Boolean): Double =
        if (imperial) field.number() / 2.20462 else field.number()

    /** The height in cm. */
    fun parseHeight(field: EditText): Int = field.number().roundToInt()

    /** A height in feet and inches, in cm. */
    fun parseFeetAndInchesHeight(feet: EditText, inches: EditText): Int =
        (feet.number() * 30.48 + inches.number() * 2.54).roundToInt()
}
