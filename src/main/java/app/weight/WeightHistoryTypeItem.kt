/*
 * Holds the display texts of one weight-history entry and its id.
 */
package app.weight

data class WeightHistoryTypeItem(val dateText: String, val hourText: String, val valueText: String, val idItemWeightData: String) {
}
