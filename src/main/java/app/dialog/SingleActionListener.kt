package app.dialog

/**
 * Accept-only callback carried by DialogConfirmationDataSingleButton.
 */
interface SingleActionListener{
    fun onAccept()
}
