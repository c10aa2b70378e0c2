package app.callbacks

/**
 * A screen whose header buttons lead elsewhere: back, refresh and close, each handled by the
 * screen itself (the old chat list goes to the QR, the settings and the wallet).
 */
interface Navigable {
    fun onBack()
    fun onRefresh()
    fun onClose()
}
