package app.ui

/**
 * The preview picture shown before a video plays; both URLs are nullable, and this class prefers
 * neither.
 */
data class PlayerPreviewImage(val urlCustom: String?, val urlBasic: String?)
