/*
 * A no-argument action that reports CONFIG_NOW to the wrapped callback.
 */
package app.faceconfig

import livedata.ConfigChoice

class ConfigNowAction(val onAction: (ConfigChoice) -> Unit) :
    Function0<Unit> {
    override fun invoke() {onAction(ConfigChoice.CONFIG_NOW)
    }
}
