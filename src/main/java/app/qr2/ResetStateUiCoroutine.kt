package app.qr2

/** Puts the reader back in its idle state once the scanned code has been handed on. */
class ResetStateUiCoroutine(
    private val viewModel: MainQrReadViewModel
) {
    operator fun invoke() = viewModel.resetStateUI()
}
