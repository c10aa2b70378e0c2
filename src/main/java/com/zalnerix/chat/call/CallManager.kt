package com.zalnerix.chat.call

import android.content.Context

/** A one-to-one video call: the member's camera and microphone, the room and its toggles. */
interface CallManager {
    /** Sets up the member's camera preview and microphone. */
    fun prepare()

    /** Names the room to join; the call connects once connect() is called. */
    fun join(context: Context, roomId: String)

    /** Connects to the room named by join() (again after stop()). */
    fun connect(context: Context)

    /** Leaves the room; connect() joins it again. */
    fun stop()

    fun hidePreview()
    fun isConnected(): Boolean
    fun toggleVideo()
    fun toggleAudio()
}
