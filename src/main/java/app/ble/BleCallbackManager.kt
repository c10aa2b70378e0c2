package app.ble

/** The BLE callbacks currently listening to the scale service. */
class BleCallbackManager {
    val listeners: MutableList<Any> = ArrayList()

    object Holder {
        val instance = BleCallbackManager()
    }
}
