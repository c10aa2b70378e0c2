package com.zalnerix.common.extensions

import android.view.View

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Slides a list in after its adapter was replaced (the health-test screens). */
fun android.view.View.animateRemoveItemList() = androidx.fragment.app.AppHelpers.slideIn(this)
