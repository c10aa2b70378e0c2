/*
 * Holds one table row; any null field gets a placeholder when drawn.
 */
package app.table

data class TableRowConfig(
    val image: Int? = null,
    val caption: Int? = null,
    val subtitle: String? = null
)
