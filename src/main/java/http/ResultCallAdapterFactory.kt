/*
 * get checks the declared return type and, for a Deferred, builds a DeferredAdapter. That adapter
 * enqueues the call and completes a CompletableDeferred from the callback. Any other return type
 * is left to Retrofit's other factories.
 */
package http

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the Api interfaces return Deferred<T> (the body, failing with HttpException on a non-2xx
 * answer) or Deferred<Response<T>> (the whole response, whatever its code).
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit that this factory does not handle the type; a raw Deferred
        // with no type argument is refused too.
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        val inner = getParameterUpperBound(0, returnType)
        // For Deferred<Response<Foo>> the body type is Foo and the whole Response is handed back;
        // for Deferred<Foo> the body type is Foo itself.
        return if (getRawType(inner) == Response::class.java && inner is ParameterizedType) {
            DeferredAdapter<Any>(getParameterUpperBound(0, inner), wholeResponse = true)
        } else {
            DeferredAdapter<Any>(inner, wholeResponse = false)
        }
    }

    private class DeferredAdapter<T>(
        private val type: Type,
        private val wholeResponse: Boolean
    ) : CallAdapter<T, Deferred<Any?>> {

        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): Deferred<Any?> {
            val deferred = CompletableDeferred<Any?>()
            // Cancelling the Deferred also cancels the network call.
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    when {
                        // A 404 still completes normally here, so callers must check the code
                        // themselves.
                        wholeResponse -> deferred.complete(response)
                        response.isSuccessful -> deferred.complete(response.body())
                        else -> deferred.completeExceptionally(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }
}
