/*
 * Exposes the loading composable from LoadingContent as a file-level value.
 */
package rewards

import androidx.compose.runtime.Composable

internal val loadingContent: @Composable () -> Unit = LoadingContent.instance
