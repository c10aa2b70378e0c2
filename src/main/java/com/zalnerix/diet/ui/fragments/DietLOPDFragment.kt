/*
 * Shows the diet data-protection consent screen and decides where the user goes once consent has
 * been handled. onViewCreated builds the consent text with a tappable terms link, wires the
 * buttons and starts observing two LiveData streams. Tapping accept shows the loading view and
 * calls lopdViewModel.acceptLopd. Any value on dietViewModel.lopdAccepted then triggers
 * lopdViewModel.getData. The resulting dietData leads to the generate-diet screen, the diet screen
 * or an information dialog. Cancel and the toolbar back button both finish the hosting activity.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import databinding.FragmentDietLopdBinding
import app.dialog.DialogConfirmationDataSingleButton
import app.dialog.DialogConfirmationSingleButtonFragment
import diet.ui.navigation.DietLopdCloseCallback
import diet.ui.navigation.DietLOPDFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import span.TermsLinkSpan
import usecase.JointUseCase
import app.diet.viewmodel.DietViewModel
import java.io.Serializable

class DietLOPDFragment : Fragment() {

    private val dietViewModel: DietViewModel by viewModel()
    private val lopdViewModel: JointUseCase by viewModel()

    private lateinit var binding: FragmentDietLopdBinding

    private lateinit var navController: NavController
    /**
     * Navigation arguments for this screen; only the generateDiet flag is read, when the diet data
     * reports code 6004 or 6005.
     */
    private val permissionsProvider: DietLOPDFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDietLopdBinding.inflate(layoutInflater)
        // Both binding setters receive colors taken from the app settings' colorInfo.
        binding.setLopdAccepted(lopdViewModel.appSettings.colorInfo.primaryColor)
        binding.setLopdData(lopdViewModel.appSettings.colorInfo.secondaryColor)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the two observers attached in onViewCreated as the view is torn down.
        dietViewModel.lopdAccepted.removeObserver(lopdAcceptedObserver)
        lopdViewModel.dietData.removeObserver(dietDataObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before the observers are registered because dietDataObserver navigates through
        // it.
        navController = view.findNavController()

        dietViewModel.lopdAccepted.observe(viewLifecycleOwner, lopdAcceptedObserver)
        lopdViewModel.dietData.observe(viewLifecycleOwner, dietDataObserver)

        val termsTextView: TextView = binding.tvDietLopdText
        val publicLOPDDietUrl =
            dietViewModel.settings.getCenterInfo().centerSetting.publicLOPDDietUrl
        val linkColor = lopdViewModel.appSettings.colorInfo.primaryColor
        val termsText =
            termsTextView.context.getText(R.string.txt_terms_conditions_message_diet) as SpannedString
        // A mutable copy of the styled resource text, so spans can be added. Offsets read from
        // termsText stay valid here because both hold the same characters.
        val spannableTerms = SpannableString(termsText)
        // Annotation spans come from the string resource's markup. If none has the value
        // "terms_conditions", the text is shown without a link.
        val annotations = termsText.getSpans(0, termsText.length, Annotation::class.java)
        val termsLinkSpan = TermsLinkSpan(termsTextView, publicLOPDDietUrl, linkColor)
        // Turns the "terms_conditions" annotated part of the text into a link
        annotations?.firstOrNull { it.value == "terms_conditions" }?.let { annotation ->
            spannableTerms.setSpan(
                termsLinkSpan,
                termsText.getSpanStart(annotation),
                termsText.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Colors the same range as the link span, using a color resource resolved through the
            // text view's context.
            termsTextView.context?.let { context ->
                spannableTerms.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_tint_icon)),
                    termsText.getSpanStart(annotation),
                    termsText.getSpanEnd(annotation),
                    0
                )
            }
        }
        termsTextView.text = spannableTerms
        // Lets clickable spans in the text respond to taps; without it the link would not react.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()

        binding.headerView.headerDoubleTextBinding.title.text =
            getString(R.string.txt_before_continue)
        binding.headerView.headerDoubleTextBinding.subtitle.text =
            getString(R.string.txt_you_must_accept_lopd)
        // The loading view stays visible until dietDataObserver either hides it or navigates away.
        binding.btnAccept.setOnClickListener { v_ ->
            binding.loadingView.visibility = View.VISIBLE
            lopdViewModel.acceptLopd()
        }
        // Cancel and the toolbar back button both close the whole activity, not just this
        // fragment.
        binding.btnCancel.setOnClickListener { v ->
            this.activity?.finish()
        }
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            this.activity?.finish()
        }
    }

    /**
     * The emitted value is ignored, so both true and false start a diet data load.
     */
    private val lopdAcceptedObserver = Observer<Boolean> { accepted_ ->
        binding.loadingView.visibility = View.VISIBLE
        lopdViewModel.getData()
    }

    private val dietDataObserver = Observer<DietTodayData?> { dietDate ->
        if (dietDate?.let {
                when (it.codeError) {
                    6004,
                    6005 -> {
                        // Example: codeError 6005 with generateDiet true goes to the generate-diet
                        // screen; with generateDiet false it hides loading and shows the no-diet
                        // dialog.
                        if (permissionsProvider.generateDiet) {
                            // Navigation runs only if the current destination defines this action.
                            // Navigating with an action the destination lacks throws
                            // IllegalArgumentException.
                            if (navController.currentDestination?.getAction(R.id.action_to_generate_diet) != null) {
                                navController.navigate(R.id.action_to_generate_diet, Bundle())
                            }
                        } else {
                            binding.loadingView.visibility = View.GONE
                            showInfoDialog(
                                getString(R.string.txt_not_diet),
                                getString(R.string.txt_contract_diet_message)
                            )
                        }
                    }
                    else -> {
                        if (navController.currentDestination?.getAction(
                                R.id.action_to_dietFragment
                            ) != null
                        ) {
                            val args = Bundle()
                            // Puts a null "dietDay" entry typed by whichever interface
                            // DietViewData implements. If it implements neither, the bundle stays
                            // empty.
                            if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
                                args.putParcelable("dietDay", null)
                            } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                                args.putSerializable("dietDay", null)
                            }
                            navController.navigate(R.id.action_to_dietFragment, args)
                        }
                    }
                }
            } == null) {
            // Null diet data ends loading and tells the user no diet is available.
            binding.loadingView.visibility = View.GONE
            showInfoDialog(
                getString(R.string.txt_not_diet),
                getString(R.string.txt_contract_diet_message)
            )
        }
    }

    /**
     * Builds a single-button dialog whose close callback is tied to this fragment. It is shown
     * through the parent fragment manager under a fixed tag. message must be non-null because of
     * the !! below.
     */
    private fun showInfoDialog(title: String, message: String?) {
        DialogConfirmationSingleButtonFragment().apply {
            val okButtonText = this@DietLOPDFragment.getString(R.string.txt_ok)
            val closeConfirmationClickListener = DietLopdCloseCallback(this@DietLOPDFragment)
            config = DialogConfirmationDataSingleButton(
                title,
                message!!,
                okButtonText,
                closeConfirmationClickListener,
                lopdViewModel.appSettings.colorInfo.primaryColor
            )
        }.show(parentFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
