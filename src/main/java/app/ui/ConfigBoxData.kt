/*
 * Holds three display strings, each defaulting to empty when omitted.
 */
package app.ui

data class ConfigBoxData (
    val headText:String="",
    val titleText:String="",
    val footerText:String=""
)
