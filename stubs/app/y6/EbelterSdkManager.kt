// Stand-in for the eBelter scale SDK's entry point (a vendor BLE SDK no registry serves): holds the
// context and the known devices the app hands it. Only the members the app calls.
package y6

import android.content.Context

class EbelterSdkManager private constructor() {
    var context: Context? = null
    var devices: MutableList<Any> = ArrayList()

    companion object {
        private val instance = EbelterSdkManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
