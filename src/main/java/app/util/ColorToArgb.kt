package app.util

/** A colour kept as a Long (0xAARRGGBB) as the Int that Android views and intents take. */
fun colorToArgb(color: Long): Int = color.toInt()
