package app.dialog

data class DialogConfirmationData(
    val title: String,
    val message: String,
    val cancelText: String?,
    val acceptText: String?,
    val listener: DialogActionListener?,
    val colorCustom: Int
) {
    /**
     * Shorter form with cancelText set to null, so that button keeps its layout text.
     */
    constructor(
        title: String,
        message: String,
        acceptText: String?,
        listener: DialogActionListener?,
        colorCustom: Int
    ) : this(title, message, null, acceptText, listener, colorCustom)
}
