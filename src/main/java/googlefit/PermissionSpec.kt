package googlefit

import android.Manifest
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** What linking the fitness account asks for: the device permission, then the account's fitness scopes. */
class PermissionSpec {

    /** Reading the member's activity needs the activity-recognition permission. */
    val permissions: List<String> = listOf(Manifest.permission.ACTIVITY_RECOGNITION)

    companion object {
        val fitnessOptions = GoogleFitOptions.fitnessOptions

        /** A sign-in that didn't end leaves no half-linked account behind. */
        fun onSignInFailed(context: Context) {
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        }
    }
}
