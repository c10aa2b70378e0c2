/*
 * Shows a title, a message and two buttons from a DialogConfirmationData, tinted with its
 * colorCustom. The caller must set data before the dialog is shown. onCreateView inflates the
 * data-binding layout and passes it the colour. onViewCreated fills in the texts and wires the
 * buttons. With no data, the dialog dismisses itself.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.Zaltalin.TgApp.R
import app.binding.DialogBinding

/**
 * Non-cancelable confirmation: it closes through its cancel or accept button.
 */
class ConfirmationDialog : DialogFragment() {

    /**
     * This is a plain property, so it is null after the system recreates the fragment.
     * onViewCreated then closes the dialog.
     */
    var data: DialogConfirmationData? = null
    lateinit var binding: DialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_layout_confirmation, null, false
        )
        // colorCustom is a non-null Int, so the corporate colour is used only when data itself is
        // null.
        binding.setValue(
            data?.colorCustom
                ?: ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data?.let { data ->
            with(binding) {
                dialogTitle.text = data.title
                dialogMessage.text = data.message
                // A null cancelText or acceptText keeps the label the layout gives that button.
                data.cancelText?.let {
                    btnCancel.text = it
                }
                data.acceptText?.let {
                    btnOk.text = it
                }
                // Either button closes the dialog, then tells the listener: cancel or accept.
                btnCancel.setOnClickListener {
                    dismiss()
                    data.listener?.onCancel()
                }
                btnOk.setOnClickListener {
                    dismiss()
                    data.listener?.onAccept()
                }
            }
        } ?: dismiss()
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
