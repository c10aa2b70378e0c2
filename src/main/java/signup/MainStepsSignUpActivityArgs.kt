/*
 * Rebuilds the two required arguments of the sign-up steps screen from a navigation Bundle.
 * fromBundle reads each key in turn, checks that the declared type can be stored in a Bundle, and
 * casts the stored value. It rejects missing or null entries with an exception, then builds the
 * data class from the two non-null values.
 */
package signup

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

import java.io.Serializable

data class MainStepsSignUpActivityArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainStepsSignUpActivityArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's own Parcelable or
            // Serializable classes when get is called below.
            bundle.setClassLoader(MainStepsSignUpActivityArgs::class.java.classLoader)
            val __registerData : RegisterData?
            if (bundle.containsKey("registerData")) {
                // The check looks at the declared class, not the stored value, so it depends only
                // on how RegisterData is defined; a stored value of another type fails at the cast
                // with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) || Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                    __registerData = bundle.get("registerData") as RegisterData?
                } else {
                    throw UnsupportedOperationException(RegisterData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__registerData == null) {
                    throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Keys are checked in order, so a Bundle missing both arguments reports
                // registerData.
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
            val __centerToken : CenterRegisterInfo?
            if (bundle.containsKey("centerToken")) {
                if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) || Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                    __centerToken = bundle.get("centerToken") as CenterRegisterInfo?
                } else {
                    throw UnsupportedOperationException(CenterRegisterInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__centerToken == null) {
                    throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
            }
            return MainStepsSignUpActivityArgs(__registerData, __centerToken)
        }
    }
}
