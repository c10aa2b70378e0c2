package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * keeps its state in memory, seeded from seed.json beside it, and answers the endpoints the app
 * calls by doing the work on that state. Routes are "METHOD /base/endpoint", the url_base_* and
 * endpoint_* strings of the app.
 */
public class StubServer {

    /** What a route answers: an HTTP status and a JSON body. */
    public static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Route {
        Reply handle(Call call);
    }

    /** One request: path parameters, query, JSON body and the member its bearer token names. */
    public final class Call {
        final Matcher path;
        final String query;
        final JsonElement body;
        final JsonObject session;
        final com.sun.net.httpserver.Headers headers;

        Call(Matcher path, String query, JsonElement body, JsonObject session, com.sun.net.httpserver.Headers headers) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.session = session;
            this.headers = headers;
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }

        String bodyString(String name) {
            JsonElement e = body != null && body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Pattern> patterns = new LinkedHashMap<>();
    /** token -> {member, account} */
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    final JsonObject data;
    private HttpServer server;

    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Accounts.register(this);
        Settings.register(this);
        WorkoutDo.register(this);
        Shop.register(this);
        Training.register(this);
        Home.register(this);
        Booking.register(this);
        Diary.register(this);
        SignUp.register(this);
        Workouts.register(this);
        Health.register(this);
        Corporate.register(this);
        Rewards.register(this);
    }

    void route(String method, String pathRegex, Route route) {
        String key = method + " " + pathRegex;
        routes.put(key, route);
        patterns.put(key, Pattern.compile(pathRegex));
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    /** A web page of the server's own (text/html), such as the member's credits page. */
    static Reply html(String page) {
        return new Reply(200, new Html(page));
    }

    private record Html(String page) {
    }

    /** Sends the browser on to another address (302 with its Location). */
    static Reply redirect(String location) {
        return new Reply(302, new Redirect(location));
    }

    private record Redirect(String location) {
    }

    static Reply error(int status, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return new Reply(status, e);
    }

    /** Keeps a Base64 picture with the other stored pictures; gives its address. */
    String keepImage(String prefix, String base64) {
        if (!data.has("images")) data.add("images", new JsonObject());
        JsonObject images = data.getAsJsonObject("images");
        String image = prefix + "-" + images.size() + ".jpg";
        images.addProperty(image, base64);
        return "http://127.0.0.1:18080/utilities/images/" + image;
    }

    JsonArray members() {
        return data.getAsJsonArray("members");
    }

    /** Opens a session for one account of a member and returns the token. */
    String openSession(JsonObject member, JsonObject account) {
        String token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.add("member", member);
        session.add("account", account);
        sessions.put(token, session);
        return token;
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(500, 500, String.valueOf(e));
        }
        boolean html = reply.body instanceof Html;
        if (reply.body instanceof Redirect r) exchange.getResponseHeaders().add("Location", r.location());
        byte[] bytes = reply.body == null || reply.body instanceof Redirect ? new byte[0] : (html ? ((Html) reply.body).page() : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        List<String> allowed = new ArrayList<>();
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            Matcher m = patterns.get(entry.getKey()).matcher(path);
            if (!m.matches()) continue;
            if (!key[0].equals(method)) {
                allowed.add(key[0]);
                continue;
            }
            JsonElement body = null;
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) body = JsonParser.parseString(text);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject session = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
            return entry.getValue().handle(new Call(m, exchange.getRequestURI().getQuery(), body, session, exchange.getRequestHeaders()));
        }
        return allowed.isEmpty() ? error(404, 404, "No such endpoint: " + path) : error(405, 405, method + " " + path);
    }

    /** Starts the server on the given port (default 18080) until the process ends. */
    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }
}
