package model

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * What the notification history is opened with: the push the member tapped (idPush, message), read
 * from the launching intent's extras.
 */
data class NotificationHistoryViewModel(
    val idPush: Int = -1,
    val message: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationHistoryViewModel =
            NotificationHistoryViewModel(bundle.getInt("idPush", -1), bundle.getString("message"))
    }
}
