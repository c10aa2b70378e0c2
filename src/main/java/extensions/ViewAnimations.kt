package extensions

import android.view.View
import androidx.fragment.app.AppHelpers

/** Shows the view sliding in (a list just filled). */
fun View.showAnimated() = AppHelpers.slideIn(this)

/** Shows the view sliding in (a list shown once loaded). */
fun View.showView() = AppHelpers.slideIn(this)
