/*
 * Groups left, center and right ConfigBoxData, each defaulting to a fresh instance.
 */
package app.ui

data class ConfigThreeBoxData(
    val leftBox: ConfigBoxData = ConfigBoxData(),
    val centerBox: ConfigBoxData = ConfigBoxData(),
    val rightBox: ConfigBoxData = ConfigBoxData()
)
