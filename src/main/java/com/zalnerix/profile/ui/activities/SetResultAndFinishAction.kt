/*
 * Grant callback: returns RESULT_OK with IS_GOOGLE_FIT_SYNC set to true to the caller, then closes
 * the activity.
 */
package com.zalnerix.profile.ui.activities

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Lambda

internal class SetResultAndFinishAction(
    private val activity: AppFitSyncActivity
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        Intent().apply {
            putExtra("IS_GOOGLE_FIT_SYNC", true)
            activity.setResult(Activity.RESULT_OK, this)
        }
        activity.finish()
    }
}
