/*
 * Configure-later status, with loading, success and error flags that all default to false.
 */
package app.icebreaker.viewmodel

data class ConfigLaterEvent(
    val loading: Boolean = false,
    val configLaterSuccess: Boolean = false,
    val configLaterError: Boolean = false
)
