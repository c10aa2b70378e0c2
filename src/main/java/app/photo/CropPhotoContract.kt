package app.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/** A photo to crop in place: its [uri] and the [shape] (2: square, as the face photo). */
data class CropPhotoRequest(val uri: Uri, val shape: Int)

/**
 * Crops a photo with the device's crop activity, which writes over it; gives the photo's uri once
 * cropped (the one the crop activity returns as its result's data, else the one launched), null
 * when the member cancels.
 */
class CropPhotoContract : ActivityResultContract<CropPhotoRequest, Uri?>() {

    private var uri: Uri? = null

    override fun createIntent(context: Context, input: CropPhotoRequest): Intent {
        uri = input.uri
        return Intent("com.android.camera.action.CROP")
            .setDataAndType(input.uri, "image/*")
            .putExtra("crop", "true")
            .apply { if (input.shape == 2) putExtra("aspectX", 1).putExtra("aspectY", 1) }
            .putExtra(MediaStore.EXTRA_OUTPUT, input.uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data ?: uri else null
}
