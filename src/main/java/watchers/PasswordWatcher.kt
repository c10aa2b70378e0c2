package watchers

import android.text.Editable
import android.text.TextWatcher
import com.Zaltalin.TgApp.R
import com.zalnerix.login.fragment.CreateNewPasswordFragment

/**
 * The new password of CreateNewPasswordFragment: 8 to 15 characters with a digit and a letter
 * (the rule the screen's continue step checks), else its field shows the rule. The button is
 * enabled only while both fields hold the same valid password.
 */
class PasswordWatcher(private val fragment: CreateNewPasswordFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val form = fragment.binding.contentBinding
        val valid = isValidPassword(s.toString())
        form.passwordLayout.error =
            if (valid || s.isNullOrEmpty()) null else fragment.getString(R.string.txt_sign_up_password_explain)
        fragment.setButtonEnabled(valid && s.toString() == form.etConfirmPassword.text.toString())
    }

    companion object {
        private val PASSWORD = Regex("^(?=.*[0-9])(?=.*[a-zA-Z]).{8,15}$")

        fun isValidPassword(password: String) = PASSWORD.matches(password)
    }
}
