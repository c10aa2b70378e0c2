package app.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Acts as an interceptor for HTTP GET requests and applies cache settings based on the network connection.
 * If the device is connected to network, it completely overrides any cache header found in outgoing request
 * and sets a new one with max-age 20. Otherwise, the cache header is used to return data from cache up to a limit.
 */
class CacheInterceptor(private val context: Context) : Interceptor {
	
	override fun intercept(chain: Interceptor.Chain): Response {
		val originalRequest = chain.request()
		
		// OkHttp's cache stores only GET responses, so other methods pass through without a
		// rewritten header.
		if (originalRequest.method != "GET")
			return chain.proceed(originalRequest)
		
		// Stays false with no active network, no capabilities or no permission, which selects the
		// cache-only branch.
		var isOnline = false
		try {
			val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
			// activeNetwork needs API 23; older devices fall back to NetworkInfo.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				val activeNetwork: Network? = manager.activeNetwork
				if (activeNetwork != null) {
					val networkCapabilities: NetworkCapabilities? = manager.getNetworkCapabilities(activeNetwork)
					if (networkCapabilities != null) {
						isOnline = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
					}
				}
			} else {
				val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
				if (activeNetworkInfo != null) {
					isOnline = activeNetworkInfo.isConnectedOrConnecting
				}
			}
		} catch (e: SecurityException) {
			// Without permission to read the network state the device is treated as offline
		}
		
		val currentRequest = if (isOnline) {
			// header() replaces any Cache-Control the caller set; cached responses up to 20
			// seconds old are reused.
			originalRequest.newBuilder()
				.header("Cache-Control", "public, max-age=20")
				.build()
		} else {
			// Never reaches the network: with nothing cached OkHttp answers 504, and entries up to
			// 60 seconds stale are accepted.
			originalRequest.newBuilder()
				.header("Cache-Control", "public, only-if-cached, max-stale=60")
				.build()
		}
		
		return chain.proceed(currentRequest)
	}
}
