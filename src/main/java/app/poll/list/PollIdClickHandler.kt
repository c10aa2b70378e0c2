/*
 * Adapts a poll to a no-argument click action that passes the poll's id to a callback.
 */
package app.poll.list

import com.zalnerix.common.entities.api.polls.PollDataItem

internal class PollIdClickHandler(
    private val onIdSelected: (String) -> Unit,
    private val item: PollDataItem
) : Function0<Unit> {
    override fun invoke() {
        val idPoll = item.idPoll
        onIdSelected(idPoll)
    }
}
