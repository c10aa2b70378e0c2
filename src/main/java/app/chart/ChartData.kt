package app.chart

/**
 * What a line chart draws: the x-axis labels, one data set a line, and the text colour and font
 * of the axes (resource ids).
 */
data class ChartData(
    val labels: List<String>,
    val dataSets: List<ChartDataSet>,
    val colorText: Int,
    val fontText: Int
)

/** One line: its colour (resource id), points, legend label, unit, fill and the y threshold. */
data class ChartDataSet(
    val color: Int,
    val chartEntryData: List<ChartEntry> = emptyList(),
    val label: String = "",
    val massType: String = "",
    val filled: Boolean = false,
    val threshold: Float? = null
)

/** A point: x is its position among the labels. */
data class ChartEntry(val x: Int, val y: Float) {
    constructor(x: Int, y: Int) : this(x, y.toFloat())
}
