package app.repository

import android.content.Context
import api.account.AcceptLopdApi
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.register.Terms
import data.Result
import preferences.LoginPreferences

/**
 * The member's answers to the legal terms: data protection (LOPD) and the biometric consent.
 * Saving them answers the biometric question too.
 */
class AcceptLopdRepository(
    private val context: Context,
    private val acceptLopdApi: AcceptLopdApi,
    private val loginPreferences: LoginPreferences,
    private val settingsRepository: SettingsRepository
) {

    /** Changes only the biometric consent; the LOPD stays as accepted. */
    suspend fun acceptLopd(isAcceptedBiometricLOPD: Boolean): Result<Unit> =
        acceptLopd(true, isAcceptedBiometricLOPD)

    suspend fun acceptLopd(isAcceptedLOPD: Boolean, isAcceptedBiometricLOPD: Boolean): Result<Unit> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
                context.getString(R.string.endpoint_accept_lopd, loginPreferences.getUserId())
        val terms = Terms(isAcceptedLOPD, isAcceptedBiometricLOPD, true)
        acceptLopdApi.acceptLopd(url, terms).await()
        // The stored settings follow, so the next routing reads the new answers.
        settingsRepository.getSettings().let { settingsRepository.setSettingsData(it.copy(terms = terms)) }
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(exception = e)
    }
}
