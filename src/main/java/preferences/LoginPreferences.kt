package preferences

import android.content.Context

/** The member's session: the access token and who is logged in. */
class LoginPreferences(context: Context) : LocalPreferences(context, "PreferenciaLogin") {
    val tokenKey = "accessToken"
    val userIdKey = "USER_ID"
    val accountKey = "ACCOUNT"
    val accountsKey = "ACCOUNTS"
    val centersKey = "CENTERS"
    val languageKey = "LANGUAGE"
    val enterPermissionsScreenKey = "ENTER_PERMISSIONS_SCREEN"

    fun getToken(): String = sharedPreferences.getString(tokenKey, "") ?: ""

    fun token(): String = getToken()

    /** The member is the logged-in user. */
    fun getMemberId(): Int = getUserId()

    fun getUserId(): Int = sharedPreferences.getInt(userIdKey, -1)

    fun saveUserId(id: Int) = sharedPreferences.edit().putInt(userIdKey, id).apply()

    fun saveToken(token: String) = sharedPreferences.edit().putString(tokenKey, token).apply()

    /** The centers a new member may enter, as JSON. */
    fun saveSignUpCenters(json: String) = sharedPreferences.edit().putString(centersKey, json).apply()
}
