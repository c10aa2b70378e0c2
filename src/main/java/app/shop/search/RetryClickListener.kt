/*
 * Maps the result dialog's button action to the fragment's onRetry, as used by the load-error
 * dialog.
 */
package app.shop.search

import app.dialog.ResultScreenFragment
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

class RetryClickListener(
    private val fragment: CategoriesShopFragment
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.onRetry()
    }
}
