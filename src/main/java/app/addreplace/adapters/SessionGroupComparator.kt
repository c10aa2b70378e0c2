/*
 * Orders session groups by the first session's dateCompleted, largest first; every group must be
 * non-empty, since first() throws otherwise.
 */
package app.addreplace.adapters

import com.zalnerix.common.entities.api.training.historical.HistoricalSession

class SessionGroupComparator : Comparator<Pair<Long?, ArrayList<HistoricalSession>>> {
    override fun compare(a: Pair<Long?, ArrayList<HistoricalSession>>, b: Pair<Long?, ArrayList<HistoricalSession>>): Int {
        return compareValues(b.second.first().dateCompleted, a.second.first().dateCompleted)
    }
}
