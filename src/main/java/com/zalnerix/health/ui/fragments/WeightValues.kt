package com.zalnerix.health.ui.fragments

import android.widget.EditText
import java.math.BigDecimal
import java.math.RoundingMode

/** The field's number (a comma counts as the decimal point); 0 when empty or unreadable. */
fun EditText.parseNumber(): Double = text.toString().replace(",", ".").toDoubleOrNull() ?: 0.0

/** A mass field in kilograms; an imperial member types pounds. */
fun EditText.parseValue(isInches: Boolean): Double = if (isInches) parseNumber() / 2.20462 else parseNumber()

/** The height field in whole centimetres. */
fun EditText.parseCentimeters(): Int = parseNumber().toInt()

/** This feet field with [inches] as a height in whole centimetres. */
fun EditText.parseFeetInches(inches: EditText): Int = (parseNumber() * 30.48 + inches.parseNumber() * 2.54).toInt()

/** A height in centimetres as feet.inches (5 ft 11 in is 5.11). */
fun Double.toDisplayValues(): Double {
    val totalInches = Math.round(this / 2.54)
    return (totalInches / 12) + (totalInches % 12) / 100.0
}

/** Kilograms to pounds. */
fun Double.toImperialWeight(): Double = this * 2.20462

fun Double.roundTo(decimals: Int): Double = BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()

fun roundToDecimals(decimals: Int, value: Double): Double = value.roundTo(decimals)

/** The number without a trailing ".0". */
fun Double.formatNumber(): String = if (this % 1.0 == 0.0) toLong().toString() else toString()
