/*
 * Wraps an image request's Deferred in a Disposable whose volatile job can be swapped.
 */
package request

import kotlinx.coroutines.Deferred

class DisposableRequest(@Volatile var job: Deferred<out ImageResult>?) : Disposable
