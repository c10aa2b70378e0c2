/*
 * Factory handed to AndroidView that builds a PlayerExerciseComponent from a Context, passing null
 * as the second argument.
 */
package app.ui

import android.content.Context
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent

val PlayerExerciseFactory: (Context) -> PlayerExerciseComponent = { context ->
    PlayerExerciseComponent(context, null)
}
