/*
 * Callback for a confirm-or-dismiss choice, adding two methods to ActionListener.
 */
package app.chat.listeners

interface ConfirmActionListener : ActionListener {
    fun onConfirm()
    fun onDismiss()
}
