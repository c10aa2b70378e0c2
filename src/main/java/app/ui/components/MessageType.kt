package app.ui.components

/** What a message sheet tells: information, or that something went well. */
enum class MessageType { INFO, SUCCESS }
