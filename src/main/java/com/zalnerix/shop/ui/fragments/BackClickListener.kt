package com.zalnerix.shop.ui.fragments

import dialog.ResultDialog

class BackClickListener(
    private val fragment: ShopProductFragment
) : ResultDialog.ActionCallback {
    /**
     * Close action of the retry dialog; does nothing once the fragment is detached.
     */
    override fun run() {
        fragment.activity?.onBackPressed()
    }

}
