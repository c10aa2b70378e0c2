package chat.viewmodel

/**
 * Reloads the chat lists as the chat tab shows again (or is pulled down): the unread counts come
 * back from the server as the member reads them.
 */
class ClearUnreadJob(private val viewModel: MyChatViewModel) {
    suspend operator fun invoke() = InitDataJob(viewModel)()
}
