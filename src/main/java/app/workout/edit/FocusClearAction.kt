package app.workout.edit

class FocusClearAction(
    private val focusManager: androidx.compose.ui.platform.i3_2?,
    private val state: b1.i_2
) :
    Function1<e0.p0_2, Unit> {
    override fun invoke(receiver: e0.p0_2) {
        // With a null focusManager only state.l(true) runs.
        focusManager?.a()
        state.l(true)
    }
}
