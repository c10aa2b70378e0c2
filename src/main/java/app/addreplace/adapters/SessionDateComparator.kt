/*
 * Orders historical sessions by dateCompleted in descending order, so the largest value comes
 * first.
 */
package app.addreplace.adapters

import com.zalnerix.common.entities.api.training.historical.HistoricalSession

class SessionDateComparator : Comparator<HistoricalSession> {
    override fun compare(a: HistoricalSession, b: HistoricalSession): Int {
        return compareValues(b.dateCompleted, a.dateCompleted)
    }
}
