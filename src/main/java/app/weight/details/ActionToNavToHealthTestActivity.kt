/*
 * Navigation directions that carry one HealthTestArguments value to the destination reached
 * through action_to_nav_to_health_test_activity. The arguments Bundle is built anew on every read
 * and stores the value under the key "healthTestArguments".
 */
package app.weight.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

data class ActionToNavToHealthTestActivity(val healthTestArguments: HealthTestArguments) :
    NavDirections {
    override val actionId: Int = R.id.action_to_nav_to_health_test_activity

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check runs on the declared class, not on the runtime value, so the branch is the
            // same on every call; Parcelable wins if both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java)) {
                putParcelable("healthTestArguments", this@ActionToNavToHealthTestActivity.healthTestArguments as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java)) {
                putSerializable("healthTestArguments", this@ActionToNavToHealthTestActivity.healthTestArguments as Serializable)
            } else {
                // Reached only when HealthTestArguments implements neither interface, in which
                // case every read of arguments throws.
                throw UnsupportedOperationException(HealthTestArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
