package calendarnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Session

/** A calendar session's exercise list: the session and the dates it was done between. */
data class SessionArgs(val session: Session, val startDate: String?, val endDate: String?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = SessionArgs(
            requireNotNull(bundle.getParcelable("session")),
            bundle.getString("startDate"),
            bundle.getString("endDate")
        )
    }
}
