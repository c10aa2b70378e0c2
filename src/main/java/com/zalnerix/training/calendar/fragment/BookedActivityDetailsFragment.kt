/*
 * Shows booked activity details with Compose inside a fragment, reading its navigation arguments
 * lazily and getting SettingsRepository from Koin. The content composable receives the fragment
 * itself, so args and settingsRepository are public members it can reach.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.repository.SettingsRepository
import com.zalnerix.commonfunctions.composable.AppScaffold
import com.zalnerix.training.calendar.fragment.args.BookedActivityDetailsArgs
import org.koin.android.ext.android.inject

class BookedActivityDetailsFragment : Fragment() {

    private val argsLazy = navArgs<BookedActivityDetailsArgs>()

    val args: BookedActivityDetailsArgs
        get() = argsLazy.value

    /**
     * Resolved lazily by Koin on first access, so a missing definition fails only when the
     * repository is first read.
     */
    val settingsRepository: SettingsRepository by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Disposes the composition when the view tree's lifecycle is destroyed, tying it
                // to the fragment's view.
                this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                AppScaffold {
                    BookedActivityDetailsContent(this@BookedActivityDetailsFragment)
                }
            }
        }
    }

}
