/*
 * Title defaults to an empty string; subtitle and descripton default to null.
 */
package app.timer

data class TitleSubtitleAndDescriptionConfig(
    val title: String? = "",
    val subtitle: String? = null,
    val descripton: String? = null,
)
