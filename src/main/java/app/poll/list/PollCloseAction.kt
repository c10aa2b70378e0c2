/*
 * Click handler with no arguments that passes the captured item's idPoll to onClick.
 */
package app.poll.list

import com.zalnerix.common.entities.api.polls.PollDataItem

internal class PollCloseAction(val onClick: (String) -> Unit, val item: PollDataItem) : () -> Unit {
    override fun invoke() {
        onClick(item.idPoll)
    }
}
