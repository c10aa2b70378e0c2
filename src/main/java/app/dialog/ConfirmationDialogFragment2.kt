/*
 * Shows a text confirmation dialog whose content comes from confirmationData and tintColor, which
 * callers set on the instance before it is shown. onCreate takes cancelability from the data, and
 * onCreateView inflates the binding and applies the tint. onViewCreated then fills in the message
 * and accept text and wires the accept click; with no data, the dialog dismisses itself.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.AbstractDialogTextBinding
import com.Zaltalin.TgApp.R

class ConfirmationDialogFragment2: DialogFragment() {

    var confirmationData: SimpleDialogConfirmationData? = null
    var tintColor: Int? = null
    private lateinit var binding: AbstractDialogTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read in onCreate, so confirmationData must be set before the fragment is added;
        // with no data the dialog stays cancelable.
        isCancelable = confirmationData?.isCancelable ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractDialogTextBinding.inflate(layoutInflater)
        binding.color = tintColor ?: ContextCompat.getColor(requireContext(), R.color.corporate_color)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        confirmationData?.run {

            binding.messageText.text = message
            acceptText?.let {
                binding.titleText.text = it
            }

            // Accepting closes the dialog, then tells the listener.
            binding.titleText.setOnClickListener {
                dismiss()
                listener?.onAccept()
            }
        } ?: run { dismiss() }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
