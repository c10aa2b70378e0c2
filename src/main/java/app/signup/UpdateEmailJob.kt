/*
 * Stores the new email first, because isEmailValid reads the view model's field, then publishes a
 * fresh state with its errors cleared.
 */
package app.signup

class UpdateEmailJob(
    private val viewModel: PartnerCheckEmailToSignUpViewModel,
    private val email: String
) {
    fun execute() {
        viewModel.email = email
        viewModel.mutableState.value = PartnerCheckEmailToSignUpState(
            email = email,
            isValidEmail = viewModel.isEmailValid()
        )
    }
}
