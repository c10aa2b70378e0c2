// Stand-in for the SignalR Java client (com.microsoft.signalr:signalr), which the registry does
// not serve. It speaks to the stub server's hub route instead of a SignalR hub: start() posts to
// the hub URL and gets a connection id; while connected, the same daemon thread fetches the messages
// the server queued for that id ({"target", "arguments"}) from the first it hasn't handed on, asking
// again after a failed fetch, and hands each to the handler registered for its target with on().
// Messages that arrive before their handler wait for it.
package com.microsoft.signalr;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class HubConnection {
    private static final Gson GSON = new Gson();

    private final String url;
    private final Map<String, String> headers;
    private final Map<String, Handler<?>> handlers = new HashMap<>();
    private final List<JsonObject> pending = new ArrayList<>();
    private volatile HubConnectionState state = HubConnectionState.DISCONNECTED;
    private volatile String connectionId;

    HubConnection(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public HubConnectionState getConnectionState() {
        return state;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /**
     * Connects and waits for the answer (on a worker thread, so the caller's thread may be the main
     * one); the worker then polls while the connection lasts.
     */
    public void start() {
        if (state == HubConnectionState.CONNECTED) return;
        state = HubConnectionState.CONNECTING;
        CountDownLatch answered = new CountDownLatch(1);
        Thread connection = new Thread(() -> {
            try {
                JsonObject answer = JsonParser.parseString(request("POST", url)).getAsJsonObject();
                connectionId = answer.get("connectionId").getAsString();
                state = HubConnectionState.CONNECTED;
            } catch (Exception e) {
                state = HubConnectionState.DISCONNECTED;
            }
            answered.countDown();
            poll();
        }, "hub-poll");
        connection.setDaemon(true);
        connection.start();
        try {
            answered.await();
        } catch (InterruptedException ignored) {
        }
    }

    public void stop() {
        state = HubConnectionState.DISCONNECTED;
    }

    public <T1> void on(String target, Action1<T1> callback, Class<T1> param1) {
        List<JsonObject> ready = new ArrayList<>();
        synchronized (this) {
            handlers.put(target, new Handler<>(callback, param1));
            for (JsonObject message : new ArrayList<>(pending)) {
                if (target.equals(message.get("target").getAsString())) {
                    pending.remove(message);
                    ready.add(message);
                }
            }
        }
        for (JsonObject message : ready) dispatch(message);
    }

    private void poll() {
        String id = connectionId;
        int received = 0;
        while (state == HubConnectionState.CONNECTED && id.equals(connectionId)) {
            try {
                String separator = url.contains("?") ? "&" : "?";
                JsonArray messages = JsonParser.parseString(
                        request("GET", url + separator + "connectionId=" + id + "&from=" + received)).getAsJsonArray();
                for (JsonElement message : messages) {
                    received++;
                    dispatch(message.getAsJsonObject());
                }
            } catch (FileNotFoundException e) {
                // The hub no longer knows the connection.
                state = HubConnectionState.DISCONNECTED;
            } catch (Exception e) {
                // Not answered: the next fetch asks for the same messages again.
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
        }
    }

    private void dispatch(JsonObject message) {
        Handler<?> handler;
        synchronized (this) {
            handler = handlers.get(message.get("target").getAsString());
            if (handler == null) {
                pending.add(message);
                return;
            }
        }
        JsonArray arguments = message.getAsJsonArray("arguments");
        handler.invoke(arguments.size() > 0 ? arguments.get(0) : null);
    }

    private String request(String method, String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            connection.getOutputStream().close();
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static final class Handler<T> {
        final Action1<T> callback;
        final Class<T> type;

        Handler(Action1<T> callback, Class<T> type) {
            this.callback = callback;
            this.type = type;
        }

        void invoke(JsonElement argument) {
            callback.invoke(argument == null ? null : GSON.fromJson(argument, type));
        }
    }
}
