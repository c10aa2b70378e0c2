/*
 * Wraps the view model as a one-argument string callback that passes each value to
 * updateAllValues.
 */
package account.recovery

import app.signup.AccionaVerifyCodeToSignUpViewModel

class AllValuesUpdateHandler(
    private val viewModel: AccionaVerifyCodeToSignUpViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateAllValues(value)
    }
}
