/*
 * A product-click callback on top of BaseListener, passed to ShopProductAdapter's holders.
 */
package shop.ui.adapters

import shop.ui.listeners.BaseListener

interface ShopProductListener : BaseListener {

    fun onProductClicked()
}
