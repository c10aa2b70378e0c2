/*
 * A no-argument action that reports NOT_SHOW_MORE to the wrapped callback.
 */
package app.faceconfig

import livedata.ConfigChoice

class NotShowMoreAction(val onAction: (ConfigChoice) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onAction(ConfigChoice.NOT_SHOW_MORE)
    }
}
