// Stand-in for the eBelter scale SDK's ScaleManager (a vendor BLE SDK no registry serves): a
// device. Scanning "finds" the scale a test or the host put on the floor (nextWeighing: the weight
// and impedance a real scale would measure) and reports that weighing through the data listener
// the app registers; with none, nothing answers and the app's own timeout ends the measurement.
// Only the members the app calls.
package e7

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.helpers.ScaleUserInfo

/** One weighing as the scale reports it: kilograms and the feet-to-feet impedance (ohm). */
data class ScaleWeighing(val weight: Float, val impedance: Int)

fun interface ScaleDataListener {
    fun onWeighing(weighing: ScaleWeighing)
}

fun interface ScaleStatusListener {
    /** [connected] once the scale is found and linked; false when it goes away. */
    fun onStatus(connected: Boolean)
}

class BleDevice(val device: android.bluetooth.BluetoothDevice?) {
    var connected = false
    fun isConnected() = connected
}

class DataParser {
    var enabled = false
}

class ScaleConnector {
    val dataParser = DataParser()
    var bleDevice: BleDevice? = null
    var userInfo: ScaleUserInfo? = null

    fun sendUserInfo(info: ScaleUserInfo) {
        userInfo = info
    }

    fun disconnect() {
        bleDevice?.connected = false
    }
}

class ScaleManager(val context: Context?) {
    var connector: ScaleConnector? = null
    var dataListener: ScaleDataListener? = null
    var statusListener: ScaleStatusListener? = null
    var mustConnectAddress: String? = null
    var isWorking = false
    var handler: Handler? = null

    fun init() {
        connector = ScaleConnector()
        // Message 2 ends the scan window.
        handler = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 2) isWorking = false
            true
        }
    }

    fun startScan() {
        val weighing = nextWeighing ?: return
        handler?.post {
            val connector = connector ?: return@post
            connector.bleDevice = BleDevice(null).apply { connected = true }
            statusListener?.onStatus(true)
            // The scale weighs only once it knows whom it weighs.
            if (connector.dataParser.enabled) dataListener?.onWeighing(weighing)
        }
    }

    fun sendMessageDelayed(what: Int, delay: Long) {
        handler?.sendEmptyMessageDelayed(what, delay)
    }

    companion object {
        /** The weighing the scale in range will report; null while no scale is near. */
        @JvmStatic
        var nextWeighing: ScaleWeighing? = null
    }
}
