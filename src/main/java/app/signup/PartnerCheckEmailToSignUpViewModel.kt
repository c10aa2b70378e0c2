/*
 * Holds the sign-up email and exposes its state as a read-only flow; the job classes write email
 * and mutableState directly.
 */
package app.signup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.AccionaRepository

class PartnerCheckEmailToSignUpViewModel(val accionaRepository: AccionaRepository) :
    ViewModel() {
    var email: String = ""

    /**
     * email is initialized first and is still empty here, so the initial validity is false.
     */
    val mutableState = MutableStateFlow(PartnerCheckEmailToSignUpState(email = "", isValidEmail = isEmailValid()))
    val state = mutableState.asStateFlow()

    /**
     * containsMatchIn searches anywhere in the text, so extra characters around a valid address
     * still pass.
     */
    fun isEmailValid(): Boolean =
        "[a-zA-Z0-9._-]+@[a-zA-Z0-9-.]+[.][a-zA-Z0-9-.]{2,}".toRegex().containsMatchIn(email)

    fun updateEmail(email: String) = UpdateEmailJob(this, email).execute()
}
