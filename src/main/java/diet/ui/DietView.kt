package diet.ui

import android.widget.ProgressBar

/** The diet screen as its list of intakes reaches it. */
interface DietView {

    /** A dialog with [title] and [message]. */
    fun showInfo(title: String, message: String?)

    /** Intake [intakeId] read again from the server. */
    fun loadIntake(intakeId: Int)

    /** Marks intake [intakeId] as taken on the server, [progressBarSync] turning meanwhile. */
    fun syncWithServer(intakeId: Int, isGourmetIntake: Boolean, progressBarSync: ProgressBar)
}
