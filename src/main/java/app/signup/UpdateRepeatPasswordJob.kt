/*
 * Copies the repeated password into the form data, then republishes state, which clears errors and
 * loading.
 */
package app.signup

class UpdateRepeatPasswordJob(
    private val viewModel: PartnerSignUpViewModel,
    private val repeatPassword: String
) {
    fun execute() {
        viewModel.signUpData = viewModel.signUpData.copy(repeatPassword = repeatPassword)
        viewModel.updateState()
    }
}
