package ui

/** What the progress card (app.ui.ConfigItemCard) shows: its messages, the percentage, the tasks done and the bar's fill (0 to 1). */
data class ConfigItemData(
    val startMessage: String,
    val endMessage: String,
    val topStatusPercentage: String,
    val topStatusWithPercentage: String,
    val showTopStatusPercentage: Boolean,
    val progressBar: Float
)
