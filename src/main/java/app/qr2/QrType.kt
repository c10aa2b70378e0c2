package app.qr2

/** The kinds of QR the scanner tells apart by the "qrType" field of the scanned JSON. */
enum class QrType(val value: String) {
    ACCESS_CONTROL_WEBSITE("ACCESS_CONTROL_WEBSITE")
}
