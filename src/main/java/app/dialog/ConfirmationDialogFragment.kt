/*
 * Shows a non-cancelable confirmation dialog with one visible button. It is built from a
 * DialogObligationData and an optional tint, which the caller assigns to the fields before the
 * view is created. onCreateView inflates the layout and binds the tint. onViewCreated then fills
 * the title, message and button text, and hands the button to SecondaryClickListener together with
 * the data.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.DialogBinding
import app.holders.SecondaryClickListener
import com.Zaltalin.TgApp.R
import colors.ContextColorUtils

class ConfirmationDialogFragment(
) : DialogFragment(){

    private lateinit var binding : DialogBinding

    /**
     * Read in onViewCreated. If it is still null then, dismiss() runs and no text or
     * listener is bound.
     */
    internal var data: DialogObligationData? = null
    /**
     * A null value makes onCreateView fall back to R.color.corporate_color.
     */
    internal var color: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so only code can dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_layout_confirmation,
            null,
            false
        )
        binding.value = color?: ContextColorUtils.getColor(requireContext(), R.color.corporate_color)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data?.let {
            binding.dialogTitle.text = it.title
            binding.dialogMessage.text = it.message
            // A null acceptText keeps the button label defined in the layout.
            if(it.acceptText != null){
                binding.btnOk.text = it.acceptText
            }
            // btnCancel is hidden, so btnOk is the only clickable control. cancelText is
            // never shown here.
            binding.btnCancel.visibility = View.GONE

            binding.btnOk.setOnClickListener(SecondaryClickListener(this, 2, it))

        } ?: run {
            dismiss()
        }

    }

    companion object{
        const val INITIAL_VALUE = 0
    }

}
