/*
 * Uploads a local photo as a Base64 string. It builds the endpoint URL from string resources,
 * encodes the image named by the URI's last path segment, and suspends until the API answers.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.TextAndPhotoHelpers
import torviren.api.SaveBase64Api
import app.adapter.UrlBuilder
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.profile.SaveBase64Request
import com.zalnerix.common.entities.api.profile.SaveBase64Response
import extensions.resolveString
import retrofit2.Response

class PhotoUploader(
    val context: Context,
    val saveBase64Api: SaveBase64Api
) {
    // Returns null when the URI has no last path segment.
    suspend fun uploadPhoto(uri: Uri): Response<SaveBase64Response>? {
        val imageName = uri.lastPathSegment ?: return null
        val url =
            UrlBuilder.buildUrl(
                context.resolveString(R.string.url_base_utilities),
                context.getString(R.string.endpoint_utilities_send_base64)
            )
        // Only the last path segment is passed, so the helper finds the image by name rather than
        // by the full URI.
        val imageBase64 = TextAndPhotoHelpers.photoAsBase64(context, imageName)
        val saveBase64Request = SaveBase64Request(
            imageBase64
        )
        return saveBase64Api.upload(url, saveBase64Request).await()
    }
}
