/*
 * Immutable snapshot of the email-check screen; the error and loading flags default to false.
 */
package app.signup

data class PartnerCheckEmailToSignUpState(
    val email: String,
    val isValidEmail: Boolean,
    val errorTooManyRequest: Boolean = false,
    val errorGeneric: Boolean = false,
    val loading: Boolean = false
)
