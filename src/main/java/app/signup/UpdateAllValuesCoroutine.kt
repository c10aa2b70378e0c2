/*
 * Spreads a pasted code across the digit slots one character at a time, then publishes a new state
 * with recomputed validity.
 */
package app.signup

class UpdateAllValuesCoroutine(
    private val code: String,
    private val viewModel: AccionaVerifyCodeToSignUpViewModel,
) {
    operator fun invoke() {
        // A shorter code only overwrites the leading slots: "123" fills slots 0 to 2 and leaves 3
        // to 5 as they were.
        for (i in code.indices) {
            val digit = code[i].toString()
            viewModel.codeDigits[i] = digit
        }
        viewModel._uiState.value = PartnerVerifyCodeState(
            digits = arrayListOf<String>().apply {
                addAll(viewModel.codeDigits)
            },
            codeValid = viewModel.isCodeValid()
        )
    }
}
