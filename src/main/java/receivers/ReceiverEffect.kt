package receivers

import android.content.IntentFilter

/**
 * The in-app broadcast a form's answer sends when it changes, so the form's save button can be
 * checked again.
 */
object ReceiverEffect {
    const val ACTIVATE_BUTTON_FINISH = "com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"

    val intentFilter: IntentFilter get() = IntentFilter(ACTIVATE_BUTTON_FINISH)
}
