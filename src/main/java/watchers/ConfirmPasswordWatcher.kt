package watchers

import android.text.Editable
import android.text.TextWatcher
import com.Zaltalin.TgApp.R
import com.zalnerix.login.fragment.CreateNewPasswordFragment

/**
 * The repeated password of CreateNewPasswordFragment: its field says so while it differs from the
 * new password; the button is enabled only while both hold the same valid password.
 */
class ConfirmPasswordWatcher(private val fragment: CreateNewPasswordFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val form = fragment.binding.contentBinding
        val password = form.etPassword.text.toString()
        val same = s.toString() == password
        form.confirmPasswordLayout.error =
            if (same || s.isNullOrEmpty()) null else fragment.getString(R.string.txt_passwords_do_not_match)
        fragment.setButtonEnabled(same && PasswordWatcher.isValidPassword(password))
    }
}
