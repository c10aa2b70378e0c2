/*
 * Reuses the login layout as a screen with no credentials: it hides the username and password
 * fields, shows the magic-link message, and turns the login button into one that opens the
 * device's e-mail app.
 */
package app.register.navigation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.customapp.CustomAppRepository
import app.login.binding.LoginBinding
import com.Zaltalin.TgApp.R
import org.koin.android.ext.android.inject

/**
 * The sign-in tab when only_magic_link is "true": members enter through the link the club e-mails
 * them (LaunchFragment reads it), so the tab has no password form and only opens the e-mail app.
 */
class MagicLinkSignUpFragment : Fragment() {

    private val customAppRepository: CustomAppRepository by inject()
    private lateinit var binding: LoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBinding.inflate(inflater, container, false)
        // Button tint and text take the custom app's colours.
        binding.setTintColor(customAppRepository.getPrimaryColorInt())
        binding.setTextColor(customAppRepository.getButtonTextColorInt())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fields are looked up by id in the inflated view and hidden with GONE, so they take
        // no space.
        view.findViewById<View>(R.id.et_login_username_layout).visibility = View.GONE
        view.findViewById<View>(R.id.et_login_password_layout).visibility = View.GONE
        binding.messageView.setText(R.string.txt_magic_link_sent)
        binding.messageView.visibility = View.VISIBLE
        binding.loginButton.setText(R.string.btn_txt_open_email)
        binding.loginButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without an app that handles CATEGORY_APP_EMAIL, resolveActivity is null and the tap
            // does nothing instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
        }
    }
}
