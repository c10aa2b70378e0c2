/*
 * Stores the new email and rebuilds state, which clears the loading, success and error flags.
 */
package app.signup

class UpdateEmailCoroutine(
    private val viewModel: AccionaForgottenPasswordViewModel,
    private val email: String,
) {
    operator fun invoke() {
        viewModel.email = email
        viewModel.updateState()
    }
}
