package com.zalnerix.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical layout manager of the lists whose adapter is refreshed in place (add/replace). */
class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context)
