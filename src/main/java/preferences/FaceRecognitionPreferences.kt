package preferences

import android.content.Context

class FaceRecognitionPreferences(context: Context) : LocalPreferences(context, "FACE_RECOGNITION_PREFERENCES") {
}
