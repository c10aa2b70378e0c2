/*
 * Turns image requests into decoding Options and failure results. A BitmapPolicy picked once from
 * the API level gates hardware configs in createOptions. That method also weighs the request's
 * transformations and hardware permission before copying its settings into Options.
 * createErrorResult chooses the drawable shown on failure.
 */
package request

import android.graphics.Bitmap
import android.os.Build
import app.size.Dimension
import app.size.Size
import coil.request.NullRequestDataException
import drawable.ViewTarget
import loader.ImageLoader
import request.options.BitmapConfigs
import request.options.BitmapPolicy
import request.options.Callbacks
import app.prefs.FeatureFlag
import request.options.HardwareBitmapPolicy
import request.options.HardwareFlags
import request.options.LoaderOptions
import request.options.Utils
import request.options.resolveDrawable
import request.options.scale

/**
 * Decides the [BitmapPolicy] and creates the [Options] and [ErrorResult]s for requests.
 */
internal class RequestFactory(
    val imageLoader: ImageLoader,
    val options: LoaderOptions,
    callbacks: Callbacks
) {
    /**
     * Picked once per factory, and the first match wins, so API 26 or 27 with
     * HardwareFlags.allowHardware set takes the first branch.
     */
    private val bitmapPool: BitmapPolicy = when {
        Build.VERSION.SDK_INT < 26 || HardwareFlags.allowHardware -> FeatureFlag(false)
        Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27 -> HardwareBitmapPolicy(callbacks)
        else -> FeatureFlag(true)
    }

    fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
        // Missing data prefers the fallback drawable and falls through to the error drawable only
        // if the fallback is null. Other failures use the error drawable alone, so the result may
        // carry null.
        val error = if (throwable is NullRequestDataException) {
            request.resolveDrawable(
                request.fallbackKey, request.fallbackValue, request.defaults.fallback
            ) ?: request.resolveDrawable(
                request.errorKey, request.errorValue, request.defaults.error
            )
        } else {
            request.resolveDrawable(
                request.errorKey, request.errorValue, request.defaults.error
            )
        }
        return ErrorResult(error, request, throwable)
    }

    fun createOptions(request: ImageRequest, size: Size): Options {
        // Keep the requested config only if it suits the transformations and, for HARDWARE,
        // only if hardware bitmaps are allowed for this request and size.

        val config = if (request.transformations.isEmpty() || request.config in Utils.Normal) {
            // Because && binds tighter than ||, software configs pass while hardware needs both
            // permission and a valid size. Example: HARDWARE with allowHardware false becomes
            // ARGB_8888.
            if (!BitmapConfigs.isHardware(request.config) || isHardwareAllowed(request, request.config)
                && bitmapPool.isValid(size)
            ) request.config else Bitmap.Config.ARGB_8888
        } else {
            Bitmap.Config.ARGB_8888
        }

        // Without options.allowInParallel, 4 replaces the request's own value.
        val maxParallelism = if (options.allowInParallel) request.maxParallelism else 4
        // Fall back to scale 2 when either dimension is undefined.
        val sampleScale = when {
            // Example: width Undefined and height 500 gives 2.
            size.width == Dimension.Undefined || size.height == Dimension.Undefined -> 2
            else -> request.sampleScale
        }
        // Inexact size needs request permission, no transformations and a config other than
        // ALPHA_8.
        return Options(
            context = request.context,
            config = config,
            colorSpace = request.colorSpace,
            size = size,
            sampleScale = sampleScale,
            scale = request.scale,
            allowInexactSize = request.allowInexactSize && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8,
            allowRgb565 = request.allowRgb565,
            interpolate = request.interpolate,
            diskCachePolicy = request.diskCachePolicy,
            memoryCachePolicy = request.memoryCachePolicy,
            networkCachePolicy = request.networkCachePolicy,
            premultipliedAlpha = request.premultipliedAlpha,
            extras = request.extras,
            maxParallelism = maxParallelism
        )
    }

    /**
     * Order matters here: software configs pass, a request that forbids hardware fails, and then a
     * ViewTarget may veto.
     */
    private fun isHardwareAllowed(request: ImageRequest, config: Bitmap.Config): Boolean =
        when {
            !BitmapConfigs.isHardware(config) -> true // Config is software.
            !request.allowHardware -> false // Request doesn't allow hardware config.
            // Vetoes only when the view is attached and not hardware accelerated; a detached view
            // passes.
            request.target is ViewTarget<*> -> {
                // Check if the view is hardware accelerated.
                request.target.view.let { it.isAttachedToWindow && !it.isHardwareAccelerated }
                    .not()
            }
            else -> true // Cannot determine view's hardware acceleration.
        }
}
