package app.signup

import androidx.lifecycle.ViewModel
import app.helpers.CommonHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import partner.PartnerRepository

class PartnerCheckEmailToSignUpViewModel(val accionaRepository: PartnerRepository) :
    ViewModel() {
    private val emailValidator = CommonHelpers()
    var email: String = ""

    /**
     * email must be declared above this line, since the initial validity is computed from it.
     */
    val mutableState = MutableStateFlow(PartnerCheckEmailToSignUpState(email = "", isValidEmail = isEmailValid()))
    val state = mutableState.asStateFlow()

    fun isEmailValid(): Boolean =
        emailValidator.isValidEmail(email)
}
