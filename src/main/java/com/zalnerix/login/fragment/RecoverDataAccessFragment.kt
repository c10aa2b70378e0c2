/*
 * Shows the data access recovery screen as Compose content: onCreateView returns a ComposeView
 * that wraps the screen in AppScaffold, and the screen itself comes from RecoverDataAccessContent,
 * built with this fragment and then invoked.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zalnerix.commonfunctions.composable.AppScaffold

class RecoverDataAccessFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                AppScaffold {
                    // Built with the fragment and called as a function; nothing remembers it, so
                    // each recomposition of this content creates a new one.
                    RecoverDataAccessContent(this@RecoverDataAccessFragment)()
                }
            }
        }
    }
}
