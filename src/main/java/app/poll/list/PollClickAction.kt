/*
 * Turns a click on one poll into the selection callback, passing only that poll's idPoll.
 */
package app.poll.list

import com.zalnerix.common.entities.api.polls.PollDataItem

class PollClickAction(
    private val onPollSelected: (String) -> Unit,
    private val pollItem: PollDataItem,
) : () -> Unit {
    override fun invoke() {
        onPollSelected(pollItem.idPoll)
    }
}
