/*
 * Accept and cancel callbacks that DialogObligationData carries as its optional listener.
 */
package app.dialog

interface DialogActionListener {
    fun onAccept()
    fun onCancel()
}
