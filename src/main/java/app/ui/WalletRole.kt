package app.ui

import android.content.Context
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CenterSettingAndPermissionDataSettings

/**
 * Whether the member's center offers a wallet: rewards, service credits or products, as the
 * center permissions saved under CENTER_SETTINGS_PERMISSION say.
 */
fun Context.isWalletActiveForRole(): Boolean {
    val json = getSharedPreferences("SETTINGS_DATA_PREFERENCES", Context.MODE_PRIVATE)
        .getString("CENTER_SETTINGS_PERMISSION", null) ?: return false
    val permission = try {
        Gson().fromJson(json, CenterSettingAndPermissionDataSettings::class.java)?.centerPermission
    } catch (e: Exception) {
        null
    } ?: return false
    return permission.isActiveRewardForMembers || permission.isActiveServiceCredits ||
        permission.isActiveServiceProducts
}
