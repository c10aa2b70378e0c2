package app.prefs

/** Whether the BLE scale SDK was set up in this process. */
class BleSdk private constructor() {
    var initialized = false

    companion object {
        private val instance = BleSdk()

        @JvmStatic
        fun getInstance() = instance
    }
}
