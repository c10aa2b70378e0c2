package extensions

import android.view.View
import androidx.fragment.app.t0_2

/** Shows the view sliding in (a list just filled). */
fun View.showAnimated() = t0_2.u(this)

/** Shows the view sliding in (a list shown once loaded). */
fun View.showView() = t0_2.u(this)
