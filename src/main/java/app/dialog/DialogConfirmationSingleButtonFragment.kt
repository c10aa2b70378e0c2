/*
 * Shows a non-cancelable dialog with a single accept button, configured by a
 * DialogConfirmationDataSingleButton that is placed in config before the view is created.
 * onCreateView inflates the layout and binds the tint. onViewCreated binds the texts and passes
 * the button, CLICK_ACCEPT and the config to MultiActionClickListener.
 */
package app.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ThreeTextBinding2
import com.Zaltalin.TgApp.R
import colors.ContextColorUtils

class DialogConfirmationSingleButtonFragment(
) : DialogFragment(){

    private lateinit var binding : ThreeTextBinding2

    internal var config: DialogConfirmationDataSingleButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<ThreeTextBinding2>(
            layoutInflater, R.layout.dialog_layout_confirmation_single_button,null, false
    ).apply {
        binding = this
        // customColor is not nullable, so the corporate color is used only when config itself is
        // null. A config whose customColor is 0 binds 0.
        binding.value = config?.customColor?: ContextColorUtils.getColor(requireContext(), R.color.corporate_color)
    }.run{
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        config?.let {
            binding.dialogTitle.text = it.title
            binding.dialogMessage.text = it.message
            // Lets a message longer than the view scroll inside it instead of being cut off.
            binding.dialogMessage.movementMethod = ScrollingMovementMethod()

            if(it.acceptText != null){
                binding.btnOk.text = it.acceptText
            }

            binding.btnOk.setOnClickListener(MultiActionClickListener(this, CLICK_ACCEPT, it))

        } ?: run {
            // Without a config there is nothing to bind and no click listener, so dismiss()
            // runs instead.
            dismiss()
        }
    }

    companion object{
        const val CLICK_ACCEPT = 1
        const val INITIAL_VALUE = 0
    }

}
