package app.signalr

import booking.contract.BookingDetailsContract
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState

/**
 * The booking hub's live updates for the member (its token) at the hub URL. One connection is
 * shared through [instance]; the class detail on screen is its [listener].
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

    companion object {
        var instance: SignalRConnection? = null
    }
}
