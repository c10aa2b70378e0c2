/*
 * Wraps a choice callback as a no-argument action sending CONFIG_MORE_LATER.
 */
package app.faceconfig

import livedata.ConfigChoice

class ConfigMoreLaterAction(val onAction: (ConfigChoice) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onAction(ConfigChoice.CONFIG_MORE_LATER)
    }
}
