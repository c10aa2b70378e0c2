/*
 * No-argument action that calls its String callback with an empty string.
 */
package app.ui

class EmptyQueryAction(private val callback: (String) -> Unit) :
    () -> Unit {

    override fun invoke() {
        callback("")
    }
}
