package utils

import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope

/** The fitness account link: the fitness scopes it asks for, and unlinking it. */
class GoogleFitManager {
    companion object {
        /** The fitness read scopes the link asks of the Google account. */
        val fitnessOptions: GoogleSignInOptionsExtension = object : GoogleSignInOptionsExtension {
            override fun getExtensionType() = GoogleSignInOptionsExtension.FITNESS
            override fun getImpliedScopes() = listOf(
                Scope("https://www.googleapis.com/auth/fitness.activity.read"),
                Scope("https://www.googleapis.com/auth/fitness.body.read")
            )
            override fun toBundle() = Bundle()
        }

        /** Signs the Google account out and revokes the app's access to it. */
        fun disconnect(context: Context) {
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).revokeAccess()
        }
    }
}
