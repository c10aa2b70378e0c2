/*
 * Lets the user change the account password. The three password fields are masked, the account
 * email is read from the stored session and shown, and the accept button is enabled only while all
 * three fields hold text. Pressing accept shows a loading frame and passes the three raw strings
 * to changePassword. The result is handled by DataAccessPasswordResultObserver, which receives
 * this fragment.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.Zaltalin.TgApp.R
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.databinding.DataAccessSettingsBinding
import settings.ui.handlers.DataAccessPasswordResultObserver
import settings.viewmodel.DataAccessSettingsViewModel

class DataAccessSettingsFragment : Fragment() {

    lateinit var binding: DataAccessSettingsBinding
    private val viewModel by viewModel<DataAccessSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataAccessSettingsBinding.inflate(layoutInflater).apply {
            titles = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
            subtitles = viewModel.settingsRepository.customAppRepository.getPrimaryColorInt()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            // Pops this fragment off the back stack synchronously instead of going through a
            // navigation action.
            parentFragmentManager.popBackStackImmediate()
        }
        binding.currentPassword.transformationMethod = PasswordTransformationMethod()
        binding.newPassword.transformationMethod = PasswordTransformationMethod()
        binding.repeatPassword.transformationMethod = PasswordTransformationMethod()
        val userRepository = viewModel.userRepository
        // The stored user is a JSON object; fall back to a generic label when it is missing or malformed
        val email = try {
            val preferences = userRepository.session
            // A missing value falls back to an empty string, which JSONObject rejects with an
            // exception; a stored object without an email key also throws in getString, so both
            // cases end in the catch below.
            JSONObject(preferences.sharedPreferences.getString(preferences.accountKey, "") ?: "")
                .getString("email")
        } catch (e: Exception) {
            userRepository.context.resources.getString(R.string.txt_user)
        }
        binding.emailText.text = email
        viewModel.passwordResult.observe(
            viewLifecycleOwner,
            DataAccessPasswordResultObserver(this)
        )

        binding.acceptButton.setOnClickListener {
            binding.loadingFrame.visibility = View.VISIBLE
            viewModel.changePassword(
                binding.currentPassword.text.toString(),
                binding.newPassword.text.toString(),
                binding.repeatPassword.text.toString()
            )
        }

        // The same watcher is attached to all three fields, so an edit in any one of them
        // re-checks all three.
        binding.currentPassword.addTextChangedListener(textWatcher)
        binding.newPassword.addTextChangedListener(textWatcher)
        binding.repeatPassword.addTextChangedListener(textWatcher)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // For example, with the current and new passwords typed but the repeat field empty,
            // the button stays disabled until that field gets a character.
            binding.acceptButton.isEnabled =
                binding.currentPassword.text.toString().isNotEmpty() &&
                        binding.newPassword.text.toString().isNotEmpty() &&
                        binding.repeatPassword.text.toString().isNotEmpty()
        }

    }

    companion object {
        const val ZERO_CODE = 0
    }
}
