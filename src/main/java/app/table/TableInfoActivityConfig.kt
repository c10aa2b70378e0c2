/*
 * Holds the ordered list of rows drawn by TableContent.
 */
package app.table

import java.util.ArrayList

data class TableInfoActivityConfig(
    val tableContent: ArrayList<TableRowConfig> = arrayListOf()
)
