/*
 * Holds the terms dialog flags; when both are false, neither progress nor an error is shown.
 */
package login.viewmodel

data class TermsAnsConditionEvent(
    val loading: Boolean = false,
    val errorLOPD: Boolean = false,
)
