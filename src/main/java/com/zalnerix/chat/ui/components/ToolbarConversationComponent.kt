/*
 * Builds the conversation toolbar. The constructor inflates the layout and wires the back button
 * to ToolbarListener, and the setters fill in the title, subtitle, avatar, online status and badge
 * from outside. The listener is looked up on each click, so it may be assigned after construction.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding2.ToolbarConversationBinding
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class ToolbarConversationComponent : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        customColor = ContextCompat.getColor(context, R.color.corporate_color)
        binding =
            ToolbarConversationBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            ).apply {
                // Dispatches by view id, so a click reaches onBackClick only when the clicked
                // view's id is iv_toolbar_conversation_backbutton. Other ids are ignored.
                val onClick = View.OnClickListener { view ->
                    when (view.id) {
                        R.id.iv_toolbar_conversation_backbutton -> {
                            listener?.onBackClick()
                        }
                    }
                }
                backButton.setOnClickListener(onClick)
            }
    }

    /**
     * These initializers run before the constructor body even though they sit below it, so the
     * colour read there is not reset to 0.
     */
    var customColor: Int = 0
    val binding: ToolbarConversationBinding
    var listener: ToolbarListener? = null

    fun setIsOnlineStatus(isOn: Boolean?) {
        // Null hides the icon. True or false shows it with isEnabled matching, so false leaves it
        // visible but disabled.
        when (isOn) {
            false, true -> {
                binding.statusIcon.isEnabled = isOn
                binding.statusIcon.visibility = View.VISIBLE
            }
            else -> {
                binding.statusIcon.visibility = View.GONE
            }
        }
    }

    fun setCallButtonVisible(isVisible: Boolean) {
        // INVISIBLE keeps the badge's space in the layout, so hiding it does not shift
        // neighbouring views.
        binding.badge.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setNameConversation(name: String) {
        binding.title.text = name
    }

    fun setUrlPhoto(urlPhoto: String?) {
        Glide.with(binding.avatar)
            .load(urlPhoto)
            .thumbnail(Glide.with(binding.avatar).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.avatar)
    }

    fun setTypeProfessional(type: String) {
        binding.subtitle.text = type
    }


    interface ToolbarListener {
        fun onBackClick()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
