/*
 * Result-dialog callback that presses back in the product fragment's activity.
 */
package com.zalnerix.shop.ui.fragments

import app.dialog.ResultScreenFragment

class BackClickListener(
    private val fragment: ShopProductFragment
) : ResultScreenFragment.ActionCallback {
    override fun run() {
        fragment.activity?.onBackPressed()
    }

}
