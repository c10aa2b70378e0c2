/*
 * Holds waiting-list options for a schedule. @Parcelize generates the Parcelable code so it can be
 * carried in a Bundle.
 */
package booking.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class WaitingListOptionsData(
    val idSchedule: Int,
    val name: String,
    val isPayment: Boolean,
    val amountCredits: Int,
    val sendNotification: Boolean,
    val automaticBooking: Boolean,
    val minutes: Int,
) : Parcelable
