/*
 * Callback type held by DialogConfirmationDataSingleButton. As a fun interface, it accepts a
 * lambda.
 */
package app.dialog

fun interface SingleActionListener{
    fun onAccept()
}
