/*
 * Pairs two nullable video URLs, a custom one and a basic one.
 */
package app.ui

data class PlayerVideo (val urlCustom:String?,val urlBasic: String?)
