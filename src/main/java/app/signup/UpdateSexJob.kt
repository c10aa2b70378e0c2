/*
 * Sets sex in the form data and republishes state; a value of -1 leaves the form invalid.
 */
package app.signup

class UpdateSexJob(
    private val viewModel: PartnerSignUpViewModel,
    private val sex: Int
) {
    fun execute() {
        viewModel.signUpData = viewModel.signUpData.copy(sex = sex)
        viewModel.updateState()
    }
}
