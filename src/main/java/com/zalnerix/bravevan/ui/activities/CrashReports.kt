package com.zalnerix.bravevan.ui.activities

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught exception to Crashlytics with the keys that describe where it happened. */
fun recordException(exception: Throwable, keys: Map<String, String>) {
    val crashlytics = FirebaseCrashlytics.getInstance()
    keys.forEach { (key, value) -> crashlytics.setCustomKey(key, value) }
    crashlytics.recordException(exception)
}
