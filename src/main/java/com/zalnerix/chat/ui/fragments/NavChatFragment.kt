/*
 * Shows the nav chat layout and does nothing else. The layout is inflated without attaching it to
 * the container, which leaves attaching to the fragment manager.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.Zaltalin.TgApp.R

class NavChatFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nav_chat, container, false)
    }
}
