package app.signalr

import android.os.Handler
import android.os.Looper
import booking.contract.BookingDetailsContract
import com.google.gson.JsonObject
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState

/**
 * The booking hub's live updates for the member (its token) at the hub URL. One connection is
 * shared through [instance]; the class detail on screen is its [listener], which its messages reach.
 */
class SignalRConnection(private val url: String, private val token: String) {
    var listener: BookingDetailsContract? = null
    var hubConnection: HubConnection? = null

    /** The hub connection's state by name; DISCONNECTED without one. */
    val state: String
        get() = hubConnection?.connectionState?.name ?: HubConnectionState.DISCONNECTED.name

    /** Builds the hub connection the first time and connects it when it isn't connected. */
    fun start() {
        val connection = hubConnection
            ?: HubConnectionBuilder.create(url).withHeader("Authorization", "Bearer $token").build()
                .also { hubConnection = it }
        if (connection.connectionState != HubConnectionState.CONNECTED) connection.start()
    }

    fun stop() {
        hubConnection?.stop()
    }

    // The hub's handlers are registered once per connection: they pass each message on to the
    // class detail now on screen, on the main thread (the hub client calls them on its own), after
    // what the screen's thread already queued (a booking's processing timer).
    fun onConnectedAsync(jsonObject: JsonObject) = onMain { listener?.onConnectedAsync(jsonObject) }

    fun onActivityBooked(idActivity: String) = onMain { listener?.onActivityBooked(idActivity) }

    fun onActivityCancelled(idActivity: String) = onMain { listener?.onActivityCancelled(idActivity) }

    fun onActivityError(json: String) = onMain { listener?.onActivityError(json) }

    private fun onMain(message: () -> Unit) = Handler(Looper.getMainLooper()).post(message)

    companion object {
        var instance: SignalRConnection? = null
    }
}
