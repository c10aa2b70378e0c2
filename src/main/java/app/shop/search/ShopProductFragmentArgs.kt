/*
 * Holds the idProduct navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is absent.
 */
package app.shop.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopProductFragmentArgs(
    val idProduct: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductFragmentArgs {
            bundle.classLoader = ShopProductFragmentArgs::class.java.classLoader
            // containsKey is checked because getInt returns 0 for a missing key, which would look
            // like an id of 0.
            val idProduct = if (bundle.containsKey("idProduct")) {
                bundle.getInt("idProduct")
            } else {
                throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
            }
            return ShopProductFragmentArgs(idProduct)
        }
    }
}
