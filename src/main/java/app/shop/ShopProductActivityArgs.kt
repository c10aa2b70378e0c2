/*
 * Carries the product id for a shop product screen and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when idProduct is absent.
 */
package app.shop

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopProductActivityArgs(
    val idProduct: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopProductActivityArgs {
            bundle.classLoader = ShopProductActivityArgs::class.java.classLoader
            val __idProduct : Int
            if (bundle.containsKey("idProduct")) {
                // getInt returns 0 if the key holds a non-Int value; containsKey only guards
                // against absence.
                __idProduct = bundle.getInt("idProduct")
            } else {
                throw IllegalArgumentException("Required argument \"idProduct\" is missing and does not have an android:defaultValue")
            }
            return ShopProductActivityArgs(__idProduct)
        }
    }
}
