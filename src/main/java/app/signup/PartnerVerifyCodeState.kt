/*
 * State of the code-entry screen; every field defaults to empty or false.
 */
package app.signup

data class PartnerVerifyCodeState(
    val digits: List<String> = emptyList(),
    val codeValid: Boolean = false,
    val errorVerification: Boolean = false,
    val loading: Boolean = false
)
