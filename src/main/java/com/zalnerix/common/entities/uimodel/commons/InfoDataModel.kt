package com.zalnerix.common.entities.uimodel.commons

import app.dialog.InfoDialogFragment

/**
 * Info data model: what InfoDialogFragment shows (title, subtitle, message, the button's text) and
 * who hears its button.
 */
data class InfoDataModel(
    val title: String? = null,
    val subtitle: String? = null,
    val message: String? = null,
    val textButton: String? = null,
    val listener: InfoDialogFragment.InfoDialogListener? = null
)
