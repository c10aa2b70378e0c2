package app.qr2

/** Reads a scanned code (JSON with its qrType) in the reader's view model. */
class ProcessQrCodeCoroutine(
    private val viewModel: MainQrReadViewModel,
    private val qrCodeString: String
) {
    operator fun invoke() = viewModel.processQRCode(qrCodeString)
}
