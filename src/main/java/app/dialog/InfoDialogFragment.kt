/*
 * Shows an info dialog with a message and one action button, built from an InfoDataModel and two
 * optional colors. These are set on the fields before the view is created. onCreateView binds the
 * two colors, and onViewCreated fills the texts. It then hands the button, CLICK_ACCEPT and the
 * model to MultiActionClickListener.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ActionTextBinding
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel
import colors.ContextColorUtils

class InfoDialogFragment(
) : DialogFragment() {

    /**
     * A null model means nothing to show, so onViewCreated calls dismiss() instead of
     * binding.
     */
    @JvmField internal var infoModel: InfoDataModel? = null
    @JvmField internal var color: Int? = null
    @JvmField internal var backgroundColor: Int? = null

    private lateinit var binding: ActionTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the other dialogs here, isCancelable is not set to false.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ActionTextBinding>(
            layoutInflater,
            R.layout.fragment_info, null, false
    ).apply {
        binding = this
        // A null color falls back to corporate_color, and a null backgroundColor falls back to
        // white.
        binding.setSelectedIndex(color?: ContextColorUtils.getColor(requireContext(), R.color.corporate_color))
        binding.setCurrentIndex(backgroundColor?: ContextColorUtils.getColor(requireContext(), R.color.white))
    }.run {
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        infoModel?.let {
            // A null message or button text leaves the layout's text in place.
            it.message?.let {msg ->
                binding.messageView.text = msg
            }
            it.textButton?.let {act ->
                binding.actionButton.text = act
            }
            binding.actionButton.setOnClickListener(MultiActionClickListener(this, CLICK_ACCEPT, it))
        } ?: run {
            dismiss()
        }
    }

    companion object {
        const val CLICK_ACCEPT = 2
        const val INITIAL_VALUE = 0
    }

    interface InfoDialogListener {

        fun onAccept()

    }

}
