/*
 * Callbacks for a header's two buttons: action and close.
 */
package ui.header

interface HeaderListener {
    fun onAction()
    fun onClose()
}
