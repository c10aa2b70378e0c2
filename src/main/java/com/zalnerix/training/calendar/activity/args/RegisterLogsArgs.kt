package com.zalnerix.training.calendar.activity.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The day a new class or sport is logged for ("timeInMillis", as RegisterLogsLauncher puts it). */
data class RegisterLogsArgs(val timeInMillis: Long = 0L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterLogsArgs = RegisterLogsArgs(bundle.getLong("timeInMillis", 0L))
    }
}
