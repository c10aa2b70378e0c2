/*
 * Uploads a base64 string through SaveBase64Api to a URL formed from the members base URL plus the
 * save-facial-id endpoint, and reports the awaited response as Result.Success.
 */
package app.facerecognition

import android.content.Context
import torviren.api.SaveBase64Api
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import data.Result
import preferences.FaceRecognitionPreferences
import extensions.getUrlBase

class FaceRecognitionRepository(
    private val context: Context,
    val faceRecognitionPreferences: FaceRecognitionPreferences,
    private val faceRecognitionApi: SaveBase64Api
) {
    suspend fun saveZenroNor(base64: String): Result<String> {
            try {
            val url =
                context.getUrlBase(R.string.url_base_members) + context.getString(R.string.endpoint_face_recognition_save_facial_id)
            val response = faceRecognitionApi.saveBase64(
                url = url,
                body = SaveBase64Request(base64)
            ).await()

            return Result.Success(response)
        } catch (e: Exception) {
            // Any exception from building the URL, the call or await is returned as a Failure with
            // a null first argument instead of being thrown.
            return Result.Failure(null, e)
        }
    }
}
