// Stand-in for the eBelter scale SDK's logger switch (a vendor BLE SDK no registry serves).
package ax

object SdkLogger {
    @JvmField
    var enabled = false
}
