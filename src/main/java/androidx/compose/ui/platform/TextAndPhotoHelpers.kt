package androidx.compose.ui.platform

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

/**
 * The app's own helpers, merged into one object by the shrinker: the text styles of the screens
 * (one getter a style, named by size and weight) and a few string and photo-file helpers.
 */
object TextAndPhotoHelpers {
    private fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontSize = size.sp, fontWeight = weight)

    // Big counters: the fewer the digits, the bigger.
    @Composable fun bold32(): TextStyle = style(32, FontWeight.Bold)
    @Composable fun bold24(): TextStyle = style(24, FontWeight.Bold)

    // Screen and dialog titles.
    @Composable fun bold20(): TextStyle = style(20, FontWeight.Bold)
    @Composable fun bold18(): TextStyle = style(18, FontWeight.Bold)
    @Composable fun medium18(): TextStyle = style(18, FontWeight.Medium)
    @Composable fun medium20(): TextStyle = style(20, FontWeight.Medium)

    // Card and row titles.
    @Composable fun bold16(): TextStyle = style(16, FontWeight.Bold)
    @Composable fun medium16(): TextStyle = style(16, FontWeight.Medium)

    // Body texts and messages.
    @Composable fun regular16(): TextStyle = style(16)
    @Composable fun regular14(): TextStyle = style(14)

    // Labels, values and button texts.
    @Composable fun medium14(): TextStyle = style(14, FontWeight.Medium)
    @Composable fun bold14(): TextStyle = style(14, FontWeight.Bold)

    // Small captions, field labels and hints; error12 is regular12 in the error red.
    @Composable fun regular12(): TextStyle = style(12)
    @Composable fun error12(): TextStyle = style(12).copy(color = Color(0xFFD32F2F))

    /** Number typed with a decimal comma or point; blank or invalid reads as 0. */
    fun parseDecimal(value: String?): Double = value?.replace(',', '.')?.toDoubleOrNull() ?: 0.0

    /** First letter in upper case (month and day names). */
    fun capitalizeFirst(text: String): String = text.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** Folder where the app keeps the photos it takes or picks. */
    fun photoFolder(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir).also { it.mkdirs() }

    /** A new empty photo file in [folder], shared through the app's FileProvider for the camera. */
    fun newPhotoUri(context: Context, folder: File): Uri {
        val file = File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg", folder)
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    /** The photo [name] in the photo folder, as Base64 for upload. */
    fun photoAsBase64(context: Context, name: String?): String =
        Base64.encodeToString(File(photoFolder(context), name.orEmpty()).readBytes(), Base64.NO_WRAP)

    /** A path to the picked content [uri]: its file, or a copy of it in the cache. */
    fun pickedContentPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return try {
            val copy = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
            } ?: return null
            copy.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
