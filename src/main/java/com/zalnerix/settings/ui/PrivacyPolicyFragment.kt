/*
 * Shows the privacy policy on a generic two-row text layout. A toolbar's back button returns
 * through the activity's dispatcher, the title row gets the policy label, and the body row gets a
 * generic long text.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.RowDoubleBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.ui.ToolbarComponent

class PrivacyPolicyFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: RowDoubleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RowDoubleBinding.inflateGenericTextSettings(layoutInflater)
        return binding.root
    }

    /**
     * The first child must be a ToolbarComponent and the secondary text must be a TextView,
     * otherwise these casts throw ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.firstChild as ToolbarComponent).toolbarBinding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.primaryText.text = getString(R.string.btn_txt_privacy_policy)
        (binding.secondaryText as TextView).text =
            getString(R.string.txt_large_generic)
    }
}
