/*
 * Pairs a label string with a value string, both non-null.
 */
package app.table

data class TableSimpleInfo(
    val label: String,
    val value: String
)
