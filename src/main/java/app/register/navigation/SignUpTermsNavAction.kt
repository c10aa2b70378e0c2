/*
 * Describes the navigation action from the height step to the terms screen, carrying the
 * registration data and center info. Each read of arguments builds a new Bundle, storing each
 * value as Parcelable if its declared class allows it, else as Serializable, and throwing
 * otherwise.
 */
package app.register.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

data class SignUpTermsNavAction(
    val registerData: RegisterData,
    val centerRegisterInfo: CenterRegisterInfo
) : NavDirections {
    override val actionId = R.id.action_steps_height_to_sign_up_terms_conditions

    /**
     * The casts below only run after isAssignableFrom has confirmed them, so the warning is
     * silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not the runtime class of the instance, so
            // the branch taken is the same for every call.
            if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putParcelable("registerData", this.registerData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                result.putSerializable("registerData", this.registerData as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RegisterData::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                // Stored under "centerToken", not the property name; the destination has to read
                // this key.
                result.putParcelable("centerToken", this.centerRegisterInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                result.putSerializable("centerToken", this.centerRegisterInfo as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CenterRegisterInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Both keys are filled before returning, so the destination always receives both
            // values.
            return result
        }

    // Uses the navigation graph's action and argument names
    override fun toString(): String =
        "ActionStepsHeightToSignUpTermsConditions(registerData=$registerData, centerToken=$centerRegisterInfo)"
}
