/*
 * Changes the profile avatar with two network calls made one after the other. First the image data
 * goes to the base64 upload endpoint through PhotoUploader's API. Then the returned folder and
 * name are sent to the avatar endpoint. On success, the avatar value returned by the server is
 * saved in shared preferences under avatarKey and returned as Result.Success. Every other outcome
 * becomes Result.Failure.
 */
package profile.repository

import android.content.Context
import api.profile.avatar.AvatarApi
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.profile.ChangeProfileAvatar
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import data.Result
import extensions.getUrlBase
import app.photo.PhotoUploader
import preferences.SettingsPreferences

class ChangeProfileAvatarRepository(
    private val context: Context,
    private val settingsPreferences: SettingsPreferences,
    private val changeProfileAvatarApi: AvatarApi,
    private val saveBase64Repository: PhotoUploader
) {

    /**
     * newAvatarUrl is sent as the payload of the base64 upload request. Each await suspends until
     * its call finishes, so the second request is only made after the first has succeeded.
     */
    suspend fun changeProfileAvatar(newAvatarUrl: String): Result<String> {
        return try {
            // Upload the base64 image first, then point the profile avatar at the stored file
            val uploaderContext = saveBase64Repository.context
            // The upload URL is built from the uploader's own context, while the avatar URL below
            // uses this repository's context.
            val urlBase64 = uploaderContext.getUrlBase(R.string.url_base_utilities) +
                uploaderContext.getString(R.string.endpoint_utilities_send_base64)
            val responseBase64 = saveBase64Repository.saveBase64Api
                .upload(urlBase64, SaveBase64Request(newAvatarUrl))
                .await()
            if (responseBase64.isSuccessful) {
                responseBase64.body()?.let { imageBase64 ->
                    val body = ChangeProfileAvatar(imageBase64.folder + imageBase64.name)
                    val url = context.getUrlBase(R.string.url_base_members) +
                        context.getString(R.string.endpoint_change_photo_avatar)

                    val response = changeProfileAvatarApi.uploadAvatar(url, body).await()
                    if (response.isSuccessful) {
                        val avatarChanged = response.body()
                        avatarChanged?.let { profileAvatar ->
                            settingsPreferences.sharedPreferences.edit()
                                .putString(settingsPreferences.avatarKey, profileAvatar.value)
                                .apply()
                            Result.Success(profileAvatar.value)
                        } ?: Result.Failure(null, Throwable())
                    } else Result.Failure(null, Throwable())
                } ?: Result.Failure(null, Throwable())
            } else Result.Failure(null, Throwable())
        } catch (e: Exception) {
            // This catch turns network errors and parse errors from either await into a Failure.
            // Because coroutine cancellation is thrown as an Exception, a cancelled call also ends
            // up here as a Failure.
            Result.Failure(null, e)
        }
    }
}
