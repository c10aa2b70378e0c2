package androidx.appcompat.widget

import com.Zaltalin.TgApp.R

/**
 * The app's measure lookups: a physical-state card's type (app.weight.WeightDetailProIndexes'
 * order: BMI, body fat, muscle mass, visceral fat, water) to its name ([nameRes]) and its icon
 * ([iconRes]).
 */
object MeasureTypeResources {
    private val names = intArrayOf(R.string.txt_imc, R.string.txt_body_fat, R.string.txt_muscle_mass, R.string.txt_visceral_fat, R.string.txt_water_percentage)
    private val icons = intArrayOf(R.drawable.ic_imc, R.drawable.ic_body_fat, R.drawable.ic_muscle_mass, R.drawable.ic_visceral_fat, R.drawable.ic_water_percentage)

    fun nameRes(type: Int): Int = names[type]

    fun iconRes(type: Int): Int = icons[type]
}
