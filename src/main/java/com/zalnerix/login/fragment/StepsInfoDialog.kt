package com.zalnerix.login.fragment

import androidx.fragment.app.Fragment
import app.dialog.ConfirmationDialogFragment
import app.dialog.DialogObligationData
import com.Zaltalin.TgApp.R

/** The sign-up steps' "why do we ask" note, under the tag INFO_DATA_REQUEST. */
internal fun Fragment.showRequestedDataInfo(color: Int) {
    ConfirmationDialogFragment().apply {
        data = DialogObligationData(
            getString(R.string.txt_requested_data),
            getString(R.string.txt_requested_data_explain),
            acceptText = getString(R.string.txt_i_understand)
        )
        this.color = color
    }.show(parentFragmentManager, "INFO_DATA_REQUEST")
}
