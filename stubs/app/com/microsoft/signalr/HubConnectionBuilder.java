// Stand-in for the SignalR Java client (com.microsoft.signalr:signalr), which the registry does
// not serve: builds a HubConnection for a hub URL with its request headers.
package com.microsoft.signalr;

import java.util.HashMap;
import java.util.Map;

public class HubConnectionBuilder {
    private final String url;
    private final Map<String, String> headers = new HashMap<>();

    private HubConnectionBuilder(String url) {
        this.url = url;
    }

    public static HubConnectionBuilder create(String url) {
        return new HubConnectionBuilder(url);
    }

    public HubConnectionBuilder withHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HubConnection build() {
        return new HubConnection(url, headers);
    }
}
