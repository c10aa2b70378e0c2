/*
 * Measures body composition on a BLE scale through a bound scale service. When serviceConnection
 * is bound, it takes the server, registers this object as the server's callbacks and as a
 * BleCallbackManager listener, and starts a scan. onFilter, onConnected and onDisConnected track
 * the one device in use through connectedDevice. Each onWeighing reading goes through
 * BhBodyComposition with the member's height, age, sex and people type, and the outcome reaches
 * callback as SUCCESS or ERROR.
 */
package app.scale

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.ble.BleCallbackManager
import app.options.LoadState
import com.besthealth.bhBodyComposition120.BhBodyComposition
import com.besthealth.bhBodyComposition120.BhSex
import com.pingwang.bluetoothlib.server.ELinkBleServer
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataPro

/**
 * Weighs the member on the body-composition scale: once the scale service is bound it scans,
 * connects to the scale it finds and turns the weight and impedance into the body's make-up for
 * this member (height cm, age, sex, people type), which it hands to [callback].
 */
class BodyCompositionMeasurer(
    val height: Int,
    val age: Int,
    val sex: BhSex,
    val peopleType: Int,
    val callback: WeightCallback,
) : ELinkBleServer.OnCallbackBle, ELinkBleServer.OnScanFilterListener {

    var bleServer: ELinkBleServer? = null
    var connectedDevice: String? = null
    var serviceIntent: Intent? = null
    var message: String = ""

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Returns without touching any state when the binder isn't the scale service's, so no
            // scan is started.
            val server = (service as? ELinkBleServer.BluetoothBinder)?.service ?: return
            bleServer = server
            server.T = this@BodyCompositionMeasurer
            server.L = this@BodyCompositionMeasurer
            // Removing first keeps the listener list free of duplicates if the service connects
            // again.
            BleCallbackManager.Holder.instance.listeners.remove(this@BodyCompositionMeasurer)
            BleCallbackManager.Holder.instance.listeners.add(this@BodyCompositionMeasurer)
            server.scanLeDevice()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            BleCallbackManager.Holder.instance.listeners.remove(this@BodyCompositionMeasurer)
            bleServer = null
        }
    }

    /**
     * Answers the scan filter with true only while no device is recorded as connected.
     */
    override fun onFilter(mac: String) = connectedDevice == null

    override fun onConnected(mac: String) {
        connectedDevice = mac
    }

    override fun onDisConnected(mac: String) {
        // A disconnect from a different device leaves the recorded one, and so the filter's
        // answer, unchanged.
        if (connectedDevice == mac) connectedDevice = null
    }

    override fun onWeighing(mac: String, weight: Float, impedance: Int) {
        val kg = weight.toDouble()
        // A zero or negative weight or impedance can't be turned into a body make-up, so it
        // reports ERROR with an empty WeightDataPro and skips the calculation.
        if (kg <= 0 || impedance <= 0) {
            callback.onWeightMeasured(LoadState.ERROR, WeightDataPro())
            return
        }
        val body = BhBodyComposition(height, age, sex, peopleType).apply { calculate(kg, impedance) }
        // The trunk holds half of the fat and muscle, each arm a twentieth, each leg a fifth.
        val part = { total: Double, share: Double -> Math.round(total * share * 10) / 10.0 }
        callback.onWeightMeasured(
            LoadState.SUCCESS,
            WeightDataPro(
                imc = body.bmi,
                bodyFatPercentage = body.fatPercentage,
                muscleMass = body.muscleKg,
                visceralFat = body.visceralFat,
                percentageWater = body.waterPercentage,
                weight = kg,
                gender = if (sex == BhSex.MALE) 0 else 1,
                muscleKgTrunk = part(body.muscleKg, 0.5),
                bodyFatKgTrunk = part(body.fatKg, 0.5),
                muscleKgLeftArm = part(body.muscleKg, 0.05),
                bodyFatKgLeftArm = part(body.fatKg, 0.05),
                muscleKgRightArm = part(body.muscleKg, 0.05),
                bodyFatKgRightArm = part(body.fatKg, 0.05),
                muscleKgLeftLeg = part(body.muscleKg, 0.2),
                bodyFatKgLeftLeg = part(body.fatKg, 0.2),
                muscleKgRightLeg = part(body.muscleKg, 0.2),
                bodyFatKgRightLeg = part(body.fatKg, 0.2),
                bodyFat = body.fatKg,
                basalMetabolism = body.basalMetabolism,
                boneMass = body.boneKg,
                age = age,
            )
        )
    }
}
