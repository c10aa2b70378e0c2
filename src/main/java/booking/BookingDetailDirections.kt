package booking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData

/** The diary feed's way to an induction task's booking detail (BraveVanActivity). */
data class BookingDetailDirections(val inductionConfigData: BraveVanConfigData) : NavDirections {
    override val actionId: Int = R.id.action_to_booking_detail_fragment
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("inductionConfigData", inductionConfigData) }
}
