package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Home start: the center's branding (custom app), the push token of each device, and the
 * member's notification history (list, mark one as read). Seeded from home.json beside it.
 */
public final class Home {

    private Home() {
    }

    static void register(StubServer s) {
        JsonObject home;
        try (InputStream in = Home.class.getResourceAsStream("home.json")) {
            home = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.data.add("home", home);

        s.route("GET", "/tg_center/customapp", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String centerId = call.session.getAsJsonObject("account").get("centerId").getAsString();
            JsonElement customApp = home.getAsJsonObject("customApps").get(centerId);
            return StubServer.ok(customApp == null ? new JsonObject() : customApp);
        });
        s.route("POST", "/notifications/devices/token", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String token = call.bodyString("token");
            if (token.isBlank()) return StubServer.error(400, 400, "The device token is missing.");
            JsonObject member = call.session.getAsJsonObject("member");
            JsonArray devices = member.has("devices") ? member.getAsJsonArray("devices") : new JsonArray();
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (devices.get(i).getAsJsonObject().get("token").getAsString().equals(token)) devices.remove(i);
            }
            JsonObject device = new JsonObject();
            device.addProperty("token", token);
            device.addProperty("so", call.bodyString("so"));
            devices.add(device);
            member.add("devices", devices);
            return new StubServer.Reply(200, null);
        });
        s.route("GET", "/notifications/notifications", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject out = new JsonObject();
            out.add("notifications", notifications(home, call.session));
            return StubServer.ok(out);
        });
        s.route("PUT", "/notifications/notifications/(\\d+)/read", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            int id = Integer.parseInt(call.path.group(1));
            for (JsonElement e : notifications(home, call.session)) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("idPush").getAsInt() == id) {
                    n.addProperty("read", true);
                    return new StubServer.Reply(200, null);
                }
            }
            return StubServer.error(404, 404, "No such notification.");
        });
    }

    private static JsonArray notifications(JsonObject home, JsonObject session) {
        String idUser = session.getAsJsonObject("member").get("idUser").getAsString();
        JsonObject all = home.getAsJsonObject("notifications");
        if (!all.has(idUser)) all.add(idUser, new JsonArray());
        return all.getAsJsonArray(idUser);
    }

    /** The push tokens registered for the member with this e-mail (for checks from outside). */
    public static java.util.List<String> deviceTokens(StubServer s, String email) {
        java.util.List<String> out = new java.util.ArrayList<>();
        JsonObject member = Accounts.find(s, "email", email);
        if (member != null && member.has("devices")) {
            for (JsonElement d : member.getAsJsonArray("devices")) out.add(d.getAsJsonObject().get("token").getAsString());
        }
        return out;
    }
}
