/*
 * An AppCompatTextView that adds no behavior; it only passes context and attributes through.
 */
package com.zalnerix.common.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LinkedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
