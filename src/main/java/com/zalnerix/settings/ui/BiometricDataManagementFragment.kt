/*
 * Hosts the biometric data screen as Compose content inside a fragment, handing ShowBiometryScreen
 * a back-press handler bound to this fragment.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import biometry.ShowBiometryScreen

class BiometricDataManagementFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        return ComposeView(context).apply {
            setContent {
                // The handler is remembered with the fragment as key, so recomposition reuses one
                // handler instead of building a new one each time.
                ShowBiometryScreen(
                    onBackPressed = remember(this@BiometricDataManagementFragment) {
                        BiometricBackPressHandler(this@BiometricDataManagementFragment)
                    }
                )
            }
        }
    }
}
