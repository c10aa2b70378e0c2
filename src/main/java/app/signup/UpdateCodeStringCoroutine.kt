/*
 * Sets a single code slot, then publishes a new state with recomputed validity.
 */
package app.signup

class UpdateCodeStringCoroutine(
    private val viewModel: AccionaVerifyCodeToSignUpViewModel,
    private val index: Int,
    private val digit: String
) {
    operator fun invoke() {
        viewModel.codeDigits[index] = digit
        viewModel._uiState.value = PartnerVerifyCodeState(
            digits = arrayListOf<String>().apply {
                addAll(viewModel.codeDigits)
            },
            codeValid = viewModel.isCodeValid()
        )
    }
}
