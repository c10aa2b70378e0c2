package imagecrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.platform.TextAndPhotoHelpers
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContract as CropperContract
import com.canhub.cropper.CropImageContractOptions

/** A picture to crop: its [sourceUri], written at most [scale] times smaller on each side than the screen's width. */
data class CropImageInput(val sourceUri: Uri, val scale: Int)

/**
 * Crops a picture with the image cropper into a new file of the app's photo folder; gives that
 * file's uri, "CLOSE_VIEW" when the member closes the cropper, null when it fails (too big).
 */
class CropImageContract : ActivityResultContract<CropImageInput, Uri?>() {

    private val cropper = CropperContract()

    override fun createIntent(context: Context, input: CropImageInput): Intent {
        val side = context.resources.displayMetrics.widthPixels / input.scale.coerceAtLeast(1)
        return cropper.createIntent(
            context,
            CropImageContractOptions(
                input.sourceUri,
                CropImageOptions(
                    guidelines = CropImageView.Guidelines.ON,
                    outputCompressFormat = android.graphics.Bitmap.CompressFormat.JPEG,
                    outputRequestWidth = side,
                    outputRequestHeight = side,
                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE,
                    customOutputUri = TextAndPhotoHelpers.newPhotoUri(context, TextAndPhotoHelpers.photoFolder(context))
                )
            )
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode == Activity.RESULT_CANCELED) return Uri.parse("CLOSE_VIEW")
        val result = cropper.parseResult(resultCode, intent)
        return if (result.isSuccessful) result.uriContent else null
    }
}
