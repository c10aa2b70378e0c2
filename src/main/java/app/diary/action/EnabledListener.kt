package app.diary.action

/** Told whether the custom poll's send button may be used (every question answered). */
interface EnabledListener {
    fun onEnabledChanged(enabled: Boolean)
}
