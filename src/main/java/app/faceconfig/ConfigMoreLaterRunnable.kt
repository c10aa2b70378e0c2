/*
 * A no-argument action that reports CONFIG_MORE_LATER to the wrapped callback.
 */
package app.faceconfig

import livedata.ConfigChoice

class ConfigMoreLaterRunnable(val onAction: (ConfigChoice) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAction(ConfigChoice.CONFIG_MORE_LATER)
    }

}
