/*
 * Shows a video call card. setConfigComponent stores the room id, fills in the name and photo, and
 * binds the two views to the accept and cancel callbacks from the config. Calling it again
 * replaces both click listeners.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ComponentVideoCallBinding
import com.Zaltalin.TgApp.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class VideoCallComponent : FrameLayout {
    private val binding: ComponentVideoCallBinding
    var idRoom: String? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The view is inflated without attaching and then added by hand, so bind receives the
        // layout's own root view.
        val view = LayoutInflater.from(context).inflate(
            R.layout.component_video_call,
            this,
            false
        )
        addView(view)
        binding = ComponentVideoCallBinding.bind(view)
    }

    fun setConfigComponent(config: VideoCallComponentConfig) {
        idRoom = config.idRoom
        binding.subtitleView.text = config.name
        val userPhoto = binding.ivVideocallUserPhoto
        Glide.with(userPhoto)
            .load(config.url)
            .thumbnail(Glide.with(userPhoto).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(userPhoto)
        // Both callbacks get the config.idRoom captured here, not the idRoom field, so later
        // changes to that field do not reach them.
        binding.secondView.setOnClickListener { config.acceptListener(config.idRoom) }
        binding.firstView.setOnClickListener { config.cancelListener(config.idRoom) }
    }

    data class VideoCallComponentConfig(
        val name: String,
        val url: String,
        val idRoom: String,
        val acceptListener: (id: String) -> Unit,
        val cancelListener: (id: String) -> Unit
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
