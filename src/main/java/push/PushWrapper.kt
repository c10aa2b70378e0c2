package push

import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import preferences.ChatPreferences
import preferences.LoginPreferences
import preferences.WorkoutPreferences

/**
 * What the push service needs beside the message itself: its type, the member's session and the
 * chat and workout state kept on the device.
 */
class PushWrapper(val remoteMessage: RemoteMessage) : KoinComponent {

    /** The push types the server sends in the "type" field, by their code. */
    enum class PushType(val code: String) {
        USER_FORCE_LOGOUT("1"),
        USER_RESPONSE("2"),
        COACHFIT_EXERCISE("3"),
        USER_IS_CANCELLED("4"),
        USER_HAS_NO_ACCESS("5"),
        REFRESHING_TOKEN_ERROR("6"),
        USER_BLOCKED_PICOP("7"),
        SEND_EMAIL_ACTIVATION("8"),
        REVALIDATE_EMAIL("9"),
        UNKNOWN("")
    }

    val chatPreferences: ChatPreferences get() = get()
    val workoutPreferences: WorkoutPreferences get() = get()

    fun userSession(): UserSession = UserSession(get())

    /** The member is logged in while a session token is stored. */
    class UserSession(private val loginPreferences: LoginPreferences) {
        fun isLogged(): Boolean = loginPreferences.getToken().isNotBlank()
    }

    companion object {
        fun getType(type: String?): PushType = PushType.entries.firstOrNull { it.code == type } ?: PushType.UNKNOWN
    }
}
