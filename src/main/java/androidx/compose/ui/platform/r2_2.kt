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
 * The app's own helpers that the shrinker merged under this name: the text styles of the screens
 * (one getter a style) and a few string and photo-file helpers.
 */
object r2_2 {
    private fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontSize = size.sp, fontWeight = weight)

    // Big counters: the fewer the digits, the bigger.
    @Composable fun t(): TextStyle = style(32, FontWeight.Bold)
    @Composable fun v(): TextStyle = style(24, FontWeight.Bold)

    // Screen and dialog titles.
    @Composable fun A(): TextStyle = style(20, FontWeight.Bold)
    @Composable fun b(): TextStyle = style(20, FontWeight.Bold)
    @Composable fun u(): TextStyle = style(20, FontWeight.Bold)
    @Composable fun D(): TextStyle = style(18, FontWeight.Bold)
    @Composable fun i(): TextStyle = style(18, FontWeight.Bold)
    @Composable fun x(): TextStyle = style(18, FontWeight.Medium)
    @Composable fun R(): TextStyle = style(20, FontWeight.Medium)

    // Card and row titles.
    @Composable fun M(): TextStyle = style(16, FontWeight.Bold)
    @Composable fun z(): TextStyle = style(16, FontWeight.Bold)
    @Composable fun C(): TextStyle = style(16, FontWeight.Medium)
    @Composable fun T(): TextStyle = style(16, FontWeight.Medium)
    @Composable fun j(): TextStyle = style(16, FontWeight.Medium)
    @Composable fun n(): TextStyle = style(16, FontWeight.Medium)

    // Body texts and messages.
    @Composable fun E(): TextStyle = style(16)
    @Composable fun P(): TextStyle = style(16)
    @Composable fun V(): TextStyle = style(16)
    @Composable fun f(): TextStyle = style(16)
    @Composable fun F(): TextStyle = style(16)
    @Composable fun B(): TextStyle = style(14)
    @Composable fun K(): TextStyle = style(14)
    @Composable fun W(): TextStyle = style(14)
    @Composable fun e(): TextStyle = style(14)
    @Composable fun k(): TextStyle = style(14)
    @Composable fun o(): TextStyle = style(14)
    @Composable fun y(): TextStyle = style(14)

    // Labels, values and button texts.
    @Composable fun L(): TextStyle = style(14, FontWeight.Medium)
    @Composable fun S(): TextStyle = style(14, FontWeight.Medium)
    @Composable fun g(): TextStyle = style(14, FontWeight.Medium)
    @Composable fun l(): TextStyle = style(14, FontWeight.Medium)
    @Composable fun h(): TextStyle = style(14, FontWeight.Bold)

    // Small captions, field labels and hints; q is the error variant of p.
    @Composable fun O(): TextStyle = style(12)
    @Composable fun U(): TextStyle = style(12)
    @Composable fun w(): TextStyle = style(12)
    @Composable fun p(): TextStyle = style(12)
    @Composable fun m(): TextStyle = style(12)
    @Composable fun q(): TextStyle = style(12).copy(color = Color(0xFFD32F2F))

    /** Number typed with a decimal comma or point; blank or invalid reads as 0. */
    fun c0(value: String?): Double = value?.replace(',', '.')?.toDoubleOrNull() ?: 0.0

    /** First letter in upper case (month and day names). */
    fun a0(text: String): String = text.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** Folder where the app keeps the photos it takes or picks. */
    fun i0(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir).also { it.mkdirs() }

    /** A new empty photo file in [folder], shared through the app's FileProvider for the camera. */
    fun l0(context: Context, folder: File): Uri {
        val file = File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg", folder)
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    /** The photo [name] in the photo folder, as Base64 for upload. */
    fun j0(context: Context, name: String?): String =
        Base64.encodeToString(File(i0(context), name.orEmpty()).readBytes(), Base64.NO_WRAP)

    /** A path to the picked content [uri]: its file, or a copy of it in the cache. */
    fun k0(context: Context, uri: Uri): String? {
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
