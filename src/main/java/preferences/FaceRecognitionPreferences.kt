package preferences

import android.content.Context
import livedata.ConfigChoice

class FaceRecognitionPreferences(context: Context) : LocalPreferences(context, "FACE_RECOGNITION_PREFERENCES") {
    /** The member's last answer to the face-recognition prompt, as a ConfigChoice ordinal. */
    val choiceKey = "FACE_RECOGNITION_CHOICE"

    /** Whether the diary may still propose setting up face recognition (until "don't show again"). */
    val showFacialRecognitionNotification: Boolean
        get() = sharedPreferences.getInt(choiceKey, -1) != ConfigChoice.NOT_SHOW_MORE.ordinal
}
