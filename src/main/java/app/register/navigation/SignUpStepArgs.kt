package app.register.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** Reads a required Parcelable argument, as the Safe-Args fromBundle methods do. */
@Suppress("DEPRECATION")
internal fun <T : Parcelable> Bundle.requireArgument(key: String): T {
    classLoader = RegisterData::class.java.classLoader
    return getParcelable<T>(key)
        ?: throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
}

/** The gender step's arguments, under the name its fragment gives them. */
typealias GenderViewModel = register.GenderArgs

/** The birth-date step's arguments, under the name its fragment gives them. */
typealias DateBirthdayViewModel = register.BirthdateArgs

/** Arguments of the terms step (signUpTermsConditionsFragment). */
data class TermsConditionsViewModel(
    val registerData: RegisterData,
    val centerInfo: CenterRegisterInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            TermsConditionsViewModel(bundle.requireArgument("registerData"), bundle.requireArgument("centerToken"))
    }
}
