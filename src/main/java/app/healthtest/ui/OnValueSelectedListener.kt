/*
 * Callback that hands a selected observation string to its implementer.
 */
package app.healthtest.ui

interface OnValueSelectedListener {
    fun onValueSelected(observation: String)
}
