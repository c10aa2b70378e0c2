/*
 * Wraps the message input bar. The constructor reads the colour, inflates the layout into this
 * view and then wires the buttons, so customColor is already set when the attach button is first
 * tinted. Button taps go to the ConversationListener held in listener. Text changes resize the
 * input and, one main-looper message later, switch which side button shows. resetInput returns
 * every control to its idle state.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding2.ConversationInputBinding
import com.Zaltalin.TgApp.R

internal class BottomBarSendMessageComponent : FrameLayout {

    /**
     * Holds the tint for the attach button. Assigning it later has no visible effect until
     * applyCustomColor runs.
     */
    var customColor: Int = 0
    val binding: ConversationInputBinding
    var listener: ConversationListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        customColor = ContextCompat.getColor(context, R.color.corporate_color)
        binding =
            ConversationInputBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        // Must stay after the inflate, since bindListeners reaches every view through binding.
        bindListeners()
    }

    /** Tints the attach button with customColor (the binding calls it after setting the colour). */
    fun applyCustomColor() {
        binding.searchFilesButton.imageTintList = ColorStateList.valueOf(customColor)
    }

    private fun bindListeners() {
        binding.apply {
            searchFilesButton.apply {
                imageTintList = ColorStateList.valueOf(customColor)
                setOnClickListener {
                    // The listener is read at tap time, so it can be assigned after construction.
                    // With none set, the tap does nothing.
                    listener?.onMicClick()
                }
            }
            sendButton.setOnClickListener {
                listener?.onSendClick()
            }
            resetFilesButton.setOnClickListener {
                resetInput()
            }

            messageInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(editable: Editable?) {
                    // The input grows with its text up to five lines
                    val lineCount: Int = messageInput.lineCount
                    // Caps the visible height: text wrapping to 7 lines gives setLines(5), while 3
                    // lines gives setLines(3).
                    if (lineCount > 5) {
                        messageInput.setLines(5)
                    } else {
                        messageInput.setLines(lineCount)
                    }
                    // Runs apply on a later main-looper pass instead of inside the watcher, so
                    // each text change queues one visibility update.
                    Handler(Looper.getMainLooper()).post { apply(editable) }
                }


            })
        }
    }

    /**
     * Non-empty text hides the attach button and empty text shows it again. The reset button,
     * which would cover it, stays hidden as resetInput leaves it.
     */
    private fun apply(textMessage: Editable?) {
        if (!textMessage.isNullOrEmpty()) {
            binding.searchFilesButton.visibility = View.GONE
            binding.resetFilesButton.visibility = binding.searchFilesButton.visibility
        } else {
            binding.searchFilesButton.visibility = View.VISIBLE
            binding.resetFilesButton.visibility = View.GONE
        }
    }

    /** The text written so far. */
    val textMessage: String get() = binding.messageInput.text?.toString().orEmpty()

    /**
     * Clearing the text also fires the watcher above, whose queued apply sees empty text and keeps
     * the attach button shown.
     */
    fun resetInput() {
        binding.apply {
            progressBar.visibility = View.GONE
            sendButton.visibility = View.VISIBLE
            messageInput.let {
                it.text = null
                it.isEnabled = true
            }
            searchFilesButton.visibility = View.VISIBLE
            resetFilesButton.visibility = View.GONE
        }
    }

    /**
     * Callbacks for the host: sendButton taps reach onSendClick and searchFilesButton taps reach
     * onMicClick.
     */
    interface ConversationListener {
        fun onMessageSent(textMessage: String)
        fun onSendClick()
        fun onMicClick()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
