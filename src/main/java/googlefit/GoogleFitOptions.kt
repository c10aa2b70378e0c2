package googlefit

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope

/**
 * The Google Fit access the fitness sync needs, as a sign-in extension: reading activity and
 * body data. (The Fit SDK's FitnessOptions is not served; these are the scopes it asks for.)
 */
object GoogleFitOptions {

    val fitnessOptions: GoogleSignInOptionsExtension = object : GoogleSignInOptionsExtension {
        override fun getExtensionType(): Int = GoogleSignInOptionsExtension.FITNESS
        override fun getImpliedScopes(): List<Scope> = listOf(
            Scope("https://www.googleapis.com/auth/fitness.activity.read"),
            Scope("https://www.googleapis.com/auth/fitness.body.read")
        )
        override fun toBundle(): Bundle = Bundle()
    }
}
