package com.zalnerix.common.extensions

import android.view.View

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}
