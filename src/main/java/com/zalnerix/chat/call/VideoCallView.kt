package com.zalnerix.chat.call

/** The call screen as the call manager updates it. */
interface VideoCallView {
    fun updateAudioButton(enabled: Boolean)
    fun updateVideoButton(enabled: Boolean)
    fun hidePrimaryVideo()
    fun showConnectionError()
}
