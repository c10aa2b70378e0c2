/*
 * Hosts the diary tab's Compose navigation graph inside a fragment, passing it the context and a
 * Koin-provided TabDiaryViewModel, and logs a home-screen view event on creation.
 */
package com.zalnerix.diary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.FragmentNavDiaryBinding
import app.navigation6.AppNavHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.diary.tab.TabDiaryViewModel

class NavDiaryFragment : Fragment() {

    private lateinit var binding: FragmentNavDiaryBinding
    /**
     * Resolved lazily by Koin on first access, which happens inside the Compose content.
     */
    private val viewModel: TabDiaryViewModel by viewModel()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires again each time the fragment is recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_HomeScreen", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentNavDiaryBinding.inflate(layoutInflater, null, false)
        binding.navToDiary.setContent {
            // remember keeps one controller across recompositions of this content.
            val navController = rememberNavController()


            AppNavHost(
                navController,
                requireContext(),
                viewModel
            )

        }
        return binding.root
    }
}
