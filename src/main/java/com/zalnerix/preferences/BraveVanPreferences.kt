package com.zalnerix.preferences

import android.content.Context

/**
 * The induction assistant's stored state, handed to InductionFormViewModel; nothing reads it yet.
 */
class BraveVanPreferences(private val context: Context)
