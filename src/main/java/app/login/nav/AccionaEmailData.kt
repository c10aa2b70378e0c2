/*
 * Parcelable sign-up payload holding the email and center, plus a hash token that stays null until
 * verification.
 */
package app.login.nav

import android.os.Parcelable
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccionaEmailData(
    val email: String,
    val center: CenterRegisterInfo,
    val temporalHashToken: String?
) : Parcelable
