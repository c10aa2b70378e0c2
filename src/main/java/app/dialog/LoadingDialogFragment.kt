/*
 * Shows a non-cancelable, semi-transparent loading dialog. Its progress tint comes from the color
 * field and falls back to corporate_color. It recolors the dialog window's status bar from
 * onViewCreated and again from onStart, picking the source of each color by API level. onPause
 * dismisses the dialog, so it does not stay open once the fragment pauses while added.
 */
package app.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ProgressBinding
import com.Zaltalin.TgApp.R
import colors.ContextColorUtils
import statusbar.GrayStatusBarColor
import statusbar.SemiTransparentStatusBarColor

class LoadingDialogFragment() : DialogFragment() {

    private lateinit var binding : ProgressBinding

    internal var color: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog exists, for the semi-transparent theme to
        // apply to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogLoadingStyle_SemiTransparent)
        isCancelable = false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_loading_layout,
            null,
            false
        )
        binding.setProgress(color?: ContextColorUtils.getColor(requireContext(), R.color.corporate_color))

        return binding.root
    }

    /**
     * From API 23 gray comes from GrayStatusBarColor. Older releases read R.color.gray directly.
     * The status bar is recolored before super.onStart() runs.
     */
    override fun onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor =
                GrayStatusBarColor.resolve(requireActivity())
        }else{
            dialog?.window?.statusBarColor =
                ContextColorUtils.getColor(requireActivity(), R.color.gray)
        }
        super.onStart()
    }

    /**
     * A paused loading dialog is closed rather than kept for when the fragment resumes.
     */
    override fun onPause() {
        super.onPause()
        // dismiss() runs only while the dialog is added; otherwise nothing else happens.
        if (isAdded) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            // Android applies statusBarColor only to windows that have this flag. The flag is
            // therefore added before either color is set, here or in onStart.
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // The status bar is semi-transparent while this dialog's view exists. onStart later sets it
        // back to gray.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.statusBarColor =
                SemiTransparentStatusBarColor.resolve(requireActivity())
        }else{
            dialog?.window?.statusBarColor =
                ContextColorUtils.getColor(requireActivity(), R.color.white_semi_transparent)
        }
    }

    companion object{
        const val INITIAL_VALUE = 0
    }

}
