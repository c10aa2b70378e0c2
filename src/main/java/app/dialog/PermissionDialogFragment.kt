/*
 * Shows a non-cancelable permission dialog built from a PermissionDataModel and two optional
 * colors, which the caller sets before the view is created. onCreateView binds the colors.
 * onViewCreated wires the toolbar navigation button to ClickDispatcher, fills the header, message
 * and button texts, and wires the accept and cancel controls. The accept button goes to
 * PrimaryClickListener with CLICK_ACCEPT, and the cancel label goes to SecondaryClickListener with
 * CLICK_CANCEL. Both receive the model, which carries the PermissionListener.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.PermissionHeaderBinding
import app.chat.listeners.ClickDispatcher
import app.holders.PrimaryClickListener
import app.holders.SecondaryClickListener
import com.Zaltalin.TgApp.R
import colors.ContextColorUtils

class PermissionDialogFragment() : DialogFragment() {

    /**
     * Each null field leaves the layout's own text. A null model skips all binding and calls
     * dismiss().
     */
    @JvmField internal var data: PermissionDataModel? = null
    /**
     * A null value falls back to corporate_color in onCreateView, and a null backgroundColor falls
     * back to white.
     */
    internal var color: Int? = null
    internal var backgroundColor: Int? = null

    private lateinit var binding: PermissionHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<PermissionHeaderBinding>(
        layoutInflater,
        R.layout.fragment_permissions_dialog,null, false
    ).apply {
        binding = this
        binding.setSelectedIndex(color?: ContextColorUtils.getColor(requireContext(), R.color.corporate_color))
        binding.setCurrentIndex(backgroundColor?: ContextColorUtils.getColor(requireContext(), R.color.white))
    }.run {
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is wired before the data check, so the navigation button gets its listener even
        // when data is null and the dialog dismisses.
        binding.toolbar.toolbarBinding.navigationButton.setOnClickListener(ClickDispatcher(7, this))
        data?.let {
            // Title and subtitle go into the nested header binding, and each is set only when it
            // is non-null.
            binding.headerView.headerDoubleTextBinding.let {topbar ->
                it.title?.let {title ->
                    topbar.title.text = title
                }
                it.subtitle?.let {subtitle ->
                    topbar.subtitle.text = subtitle
                }
            }
            it.message?.let {empty ->
                binding.descriptionView.text = empty
            }
            it.descriptionmessage?.let {description ->
                binding.permissionMessageView.text = description
            }
            it.acceptButton?.let {accept ->
                binding.actionButton.text = accept
            }
            // labelView shows the cancel label and acts as the cancel control.
            it.cancelButton?.let {cancel ->
                binding.labelView.text = cancel
            }
            // Both listeners are attached whenever data is non-null, even when the matching label
            // text is null.
            binding.actionButton.setOnClickListener(PrimaryClickListener(this, CLICK_ACCEPT, it))
            binding.labelView.setOnClickListener (SecondaryClickListener(this, CLICK_CANCEL,it))
        } ?: run {
            dismiss()
        }
    }

    companion object {
        const val CLICK_ACCEPT = 2
        const val CLICK_CANCEL = 3
        const val INITIAL_VALUE = 0
    }

    interface PermissionListener {

        fun onAccept()
        fun onCancel()

    }

    data class PermissionDataModel(

        val title: String?,
        val subtitle: String?,
        val message: String?,
        val descriptionmessage: String?,
        val acceptButton: String?,
        val cancelButton: String?,
        val listener: PermissionListener?


    ) {

        /**
         * Builds a model with every field null. Every text then stays as the layout defines it,
         * and no listener is carried.
         */
        constructor() : this(
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )


    }

}
