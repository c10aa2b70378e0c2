package app.repository

import android.content.Context
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersData
import preferences.CenterPreferences
import preferences.LoginPreferences

/** The member's selected center, kept in the center preferences. */
class CentersRepository(
    private val context: Context,
    val centerPreferences: CenterPreferences,
    val loginPreferences: LoginPreferences
) {

    fun saveCenter(center: CentersData) {
        centerPreferences.sharedPreferences.edit()
            .putString(centerPreferences.centerKey, Gson().toJson(center))
            .apply()
        centerPreferences.saveCenterId(center.id.toString())
        centerPreferences.saveCenterName(center.name.orEmpty())
    }

    /** The saved center; after a sign-up, which keeps only its id and name, those. */
    fun getCenter(): CentersData? =
        centerPreferences.sharedPreferences.getString(centerPreferences.centerKey, null)
            ?.let { Gson().fromJson(it, CentersData::class.java) }
            ?: getCenterId().toIntOrNull()?.takeIf { it > 0 }?.let { CentersData(id = it, name = getCenterName()) }

    /** "-1" while no center is selected. */
    fun getCenterId(): String = centerPreferences.getCenterId()

    fun getIdCenter(): String = getCenterId()

    fun getCenterName(): String = centerPreferences.sharedPreferences.getString(centerPreferences.centerNameKey, "") ?: ""

    fun is2FARequiredInCentre(): Boolean = getCenter()?.required2FA == true
}
