package preferences

import android.content.Context

/** The member's session: the access token and who is logged in. */
class LoginPreferences(context: Context) : LocalPreferences(context, "PreferenciaLogin") {
    val tokenKey = "accessToken"
    val userIdKey = "USER_ID"
    val accountKey = "ACCOUNT"
    val accountsKey = "ACCOUNTS"
    val centersKey = "CENTERS"

    fun getToken(): String = sharedPreferences.getString(tokenKey, "") ?: ""

    /** The member is the logged-in user. */
    fun getMemberId(): Int = getUserId()

    fun getUserId(): Int = sharedPreferences.getInt(userIdKey, -1)
}
