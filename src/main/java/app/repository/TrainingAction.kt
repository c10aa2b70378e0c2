/*
 * Loads the center's on-demand video sections from the members base URL in a single request and
 * wraps them in a Result.
 */
package app.repository

import android.content.Context
import binding.ButtonBindingAdapters
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.VirtualSection
import data.Result
import remote.VirtualApi

/**
 * The center's on-demand videos (DalvoTix): their sections and categories.
 */
class TrainingAction(
    private val context: Context,
    private val virtualApi: VirtualApi
) {
    suspend fun getDalvoTix(): Result<List<VirtualSection>> = try {
        val url = ButtonBindingAdapters.getBaseUrl(context, R.string.url_base_members) +
            context.getString(R.string.endpoint_virtual_videos)
        Result.Success(virtualApi.getVirtualSections(url).await())
    } catch (e: Exception) {
        // Any failure, whether network or HTTP, gives a Failure with no error data and only the
        // exception.
        Result.Failure(null, e)
    }
}
