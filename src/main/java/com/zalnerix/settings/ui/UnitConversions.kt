package com.zalnerix.settings.ui

import java.math.BigDecimal
import java.math.RoundingMode

/** Centimetres to metres. */
fun Double.cmToMeter(): Double = this / 100.0

/** Pounds to kilograms. */
fun Double.poundsToKilograms(): Double = this * 0.45359237

/** Rounded half up to [decimals] places. */
fun Double.roundDecimals(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
