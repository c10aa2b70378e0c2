/*
 * Shows the height step of sign-up, offering imperial (feet plus inches) or metric input depending
 * on the settings passed as a navigation argument. A single shared TextWatcher enables the send
 * button only once the visible fields hold text. The send, back and skip clicks go to listener
 * objects built from a numeric id and this fragment. showHeightError is public so that outside
 * code can flag an implausible height on the fields for the current unit system. binding is set in
 * onCreateView and navController in onViewCreated, so both must have run before any of these
 * callbacks fire.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import app.customapp.CustomAppRepository
import ui.click.ClickListener
import app.login.binding.StepsHeightBinding
import app.chat.listeners.ClickDispatcher
import app.ui.listeners.ActionClickListener
import org.koin.android.ext.android.inject
import signup.StepsHeightArgs

class StepsHeightFragment : Fragment() {
    lateinit var binding: StepsHeightBinding
    lateinit var navController: NavController
    val args: StepsHeightArgs by navArgs()
    /**
     * The injected Lazy is kept as a field and customAppRepository delegates to it, so both
     * resolve to one instance.
     */
    @JvmField val customApp = inject<CustomAppRepository>()
    private val customAppRepository: CustomAppRepository by customApp

    // Habilita el botón de enviar cuando los campos de altura visibles tienen texto.
    private val heightWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs after an edit in any of the three fields. For example, in imperial mode with ft "5"
        // and in empty, the button stays disabled until inches gets text.
        override fun afterTextChanged(s: Editable?) = with(binding) {
            butSend.isEnabled = if (args.settings.isImperialMetric()) {
                etHeightFt.text.toString().isNotEmpty() && etHeightIn.text.toString().isNotEmpty()
            } else {
                etHeightMetric.text.toString().isNotEmpty()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StepsHeightBinding.inflate(layoutInflater, container, false)
        binding.primaryColor = customAppRepository.getPrimaryColorInt()
        binding.primaryTextColor = customAppRepository.getButtonTextColorInt()
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        binding.apply {
            viewGroup.headerDoubleTextBinding.title.text =
                getString(R.string.txt_steps_sign_up, 3, 3)
            viewGroup.headerDoubleTextBinding.subtitle.text =
                getString(R.string.txt_much_you_measurements_question)
            if (args.settings.isImperialMetric()) {
                layoutImperial.visibility = View.VISIBLE
                layoutMetric.visibility = View.GONE
            } else {
                layoutMetric.visibility = View.VISIBLE
                layoutImperial.visibility = View.GONE
            }
            val unit = if (args.settings.isImperialMetric()) "in" else "cm"
            layoutMetric.setSuffixText(unit)
            etHeightMetric.addTextChangedListener(heightWatcher)
            etHeightIn.addTextChangedListener(heightWatcher)
            etHeightFt.addTextChangedListener(heightWatcher)
            butSend.setOnClickListener(ActionClickListener(25, this@StepsHeightFragment))
            view.findViewById<View>(R.id.iv_back)
                .setOnClickListener(ClickDispatcher(21, this@StepsHeightFragment))
            butSkip.setOnClickListener(ClickListener(21, this@StepsHeightFragment))
        }
    }

    fun showHeightError() {
        binding.apply {
            if (args.settings.isImperialMetric()) {
                layoutFt.error = getString(R.string.txt_are_you_sure_height)
                // A blank error puts the inches field into its error state while the message
                // itself appears only once, under feet.
                layoutIn.error = " "
            } else {
                layoutMetric.error = getString(R.string.txt_are_you_sure_height)
            }
        }
    }
}
