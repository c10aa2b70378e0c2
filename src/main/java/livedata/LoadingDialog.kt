/*
 * Wraps a DialogFragment spinner. show adds it under a fixed tag, and hide finds it by that tag,
 * or by the kept reference, and dismisses it. The tag check keeps one spinner at a time. The
 * colour travels in the fragment's arguments, so a recreated fragment still has it.
 */
package livedata

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A blocking progress spinner in [color], shown over the screen in [fragmentManager] while a
 * request runs. show() and hide() may be called repeatedly.
 */
class LoadingDialog(
    private val fragmentManager: FragmentManager,
    private val color: Int
) {

    private var spinner: DialogFragment? = null

    fun show() {
        // Nothing is shown after the state was saved, since committing a dialog fragment then
        // would throw.
        if (fragmentManager.findFragmentByTag(TAG) == null && !fragmentManager.isStateSaved) {
            spinner = Spinner().apply { arguments = Bundle().apply { putInt(COLOR, color) } }
                .also { it.show(fragmentManager, TAG) }
        }
    }

    fun hide() {
        (fragmentManager.findFragmentByTag(TAG) as? DialogFragment ?: spinner)?.dismissAllowingStateLoss()
        spinner = null
    }

    class Spinner : DialogFragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The member can't dismiss the spinner with back or an outside tap.
            isCancelable = false
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return FrameLayout(inflater.context).apply {
                addView(ProgressBar(inflater.context).apply {
                    indeterminateTintList = ColorStateList.valueOf(requireArguments().getInt(COLOR))
                }, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                ))
            }
        }
    }

    private companion object {
        const val TAG = "LOADING_DIALOG"
        const val COLOR = "COLOR"
    }
}
