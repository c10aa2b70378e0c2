// Stand-in for the pingwang (ELink) BLE service of the body-composition scale (a vendor SDK no
// registry serves): a device. Once bound, scanning "finds" the scale a test or the host put on the
// floor (nextWeighing: the weight and impedance a real scale would measure), connects to it and
// hands the weighing to the callback the app set (T); with none, nothing answers. L is the scan
// filter callback. Only the members the app calls.
package com.pingwang.bluetoothlib.server

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper

class ELinkBleServer : Service() {

    interface OnCallbackBle {
        fun onConnected(mac: String)
        fun onWeighing(mac: String, weight: Float, impedance: Int)
        fun onDisConnected(mac: String)
    }

    interface OnScanFilterListener {
        /** Whether the device found at [mac] is one to connect to. */
        fun onFilter(mac: String): Boolean
    }

    @JvmField var T: OnCallbackBle? = null
    @JvmField var L: OnScanFilterListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var connected: String? = null

    inner class BluetoothBinder : Binder() {
        val service: ELinkBleServer get() = this@ELinkBleServer
    }

    override fun onBind(intent: Intent?): IBinder = BluetoothBinder()

    fun scanLeDevice() {
        val weighing = nextWeighing ?: return
        handler.post {
            if (L?.onFilter(SCALE_MAC) != true) return@post
            connected = SCALE_MAC
            T?.onConnected(SCALE_MAC)
            T?.onWeighing(SCALE_MAC, weighing.first, weighing.second)
        }
    }

    /** Stops scanning and drops the connection. */
    fun d() {
        handler.removeCallbacksAndMessages(null)
        connected?.let { T?.onDisConnected(it) }
        connected = null
    }

    companion object {
        const val SCALE_MAC = "C0:00:00:00:00:01"

        /** The weighing (kg, ohm) the scale in range will report; null while no scale is near. */
        @JvmStatic
        var nextWeighing: Pair<Float, Int>? = null
    }
}
