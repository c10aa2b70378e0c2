package notification

import android.content.Intent
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin

/** A gym machine sent an exercise: where the workout comes from and the exercise, if any. */
class WorkoutPushNotification(
    title: String,
    body: String,
    val pushId: Int,
    val origin: WorkoutMobileOrigin,
    val idExercise: Int?
) : PushNotification(title, body) {
    override fun putExtras(intent: Intent, isLogged: Boolean) {
        intent.putExtra("PUSH_TYPE_KEY", push.PushWrapper.PushType.COACHFIT_EXERCISE.code)
        intent.putExtra("PUSH_ID", pushId)
        intent.putExtra("PUSH_MESSAGE", body)
        intent.putExtra("origin", origin.id)
        idExercise?.let { intent.putExtra("idExercise", it) }
    }
}
