/*
 * Turns a result dialog's close action into a back press on the fragment's activity, if attached.
 */
package app.shop.search

import app.dialog.ResultScreenFragment
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

class BackPressListener(
    private val fragment: CategoriesShopFragment
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.activity?.onBackPressed()
    }
}
