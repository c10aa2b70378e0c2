/*
 * Holds the login screen's loading flag and its error flag with an optional message.
 */
package app.signup

data class AccionaLoginState(
    val loading: Boolean = false,
    val error: Pair<Boolean, String?> = Pair(first = false, second = null)
)
