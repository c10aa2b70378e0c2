/*
 * Inflates the active-conversation layout and attaches it to this FrameLayout. The binding is
 * discarded, so this class exposes no views or behaviour of its own.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ConversationActiveBinding

internal class ConversationActiveComponent : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ConversationActiveBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

}
