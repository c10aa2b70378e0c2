package account.recovery

import app.signup.AccionaVerifyCodeToSignUpViewModel

class UpdateCodeHandler(
    private val viewModel: AccionaVerifyCodeToSignUpViewModel
) : (Int, String) -> Unit {
    /**
     * Passes the digit and its position straight to updateCode.
     */
    override fun invoke(index: Int, digit: String) {
        viewModel.updateCode(index, digit)
    }
}
