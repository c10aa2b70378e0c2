// Stand-in for the SignalR Java client (com.microsoft.signalr:signalr), which the registry does
// not serve: the states of a hub connection.
package com.microsoft.signalr;

public enum HubConnectionState {
    CONNECTED,
    DISCONNECTED,
    CONNECTING,
}
