/*
 * Snapshot of the forgotten-password screen; error pairs a flag with an optional message.
 */
package app.signup

data class PartnerForgottenPasswordState(
    val email: String,
    val isValidEmail: Boolean,
    val loading: Boolean,
    val success: Boolean,
    val error: Pair<Boolean, String?>
)
