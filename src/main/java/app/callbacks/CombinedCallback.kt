package app.callbacks

/** The professionals header's side: the search text as typed, and leaving the screen. */
interface TextCallback {
    fun onResult(result: String)
    fun onEmpty()
}

/** A professional's row: open a chat with the professional [firstId] of the center [secondId]. */
interface SizeCallback {
    fun onSizeChanged(firstId: Int, secondId: Int)
}

/** What ProfessionalForNewChatFragment answers for its list's header and rows. */
interface CombinedCallback : TextCallback, SizeCallback
