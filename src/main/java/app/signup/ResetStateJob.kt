/*
 * Replaces the check-email state with one built from the current email, clearing error and loading
 * flags.
 */
package app.signup

class ResetStateJob(
    private val viewModel: PartnerCheckEmailToSignUpViewModel
) {
    fun execute() {
        viewModel.mutableState.value = PartnerCheckEmailToSignUpState(
            email = viewModel.email,
            isValidEmail = viewModel.isEmailValid()
        )
    }
}
