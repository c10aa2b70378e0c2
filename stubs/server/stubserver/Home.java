package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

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
        s.route("GET", "/members/qr/dynamic", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject qr = issueQr(home, call.session);
            JsonObject out = new JsonObject();
            out.add("value", qr.get("qrBase64"));
            return StubServer.ok(out);
        });
        s.route("POST", "/security/accesscontrol", call -> {
            // The member passes the access control with the QR last issued to them.
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String idUser = call.session.getAsJsonObject("member").get("idUser").getAsString();
            if (!home.has("qrCodes") || !home.getAsJsonObject("qrCodes").has(idUser)) {
                return StubServer.error(403, 403, "No access QR issued.");
            }
            JsonArray accesses = home.has("accesses") ? home.getAsJsonArray("accesses") : new JsonArray();
            accesses.add(home.getAsJsonObject("qrCodes").get(idUser));
            home.add("accesses", accesses);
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

    /** The access QR: each request issues a new code for the member, valid for 60 seconds. */
    private static JsonObject issueQr(JsonObject home, JsonObject session) {
        String idUser = session.getAsJsonObject("member").get("idUser").getAsString();
        int serial = home.has("qrSerial") ? home.get("qrSerial").getAsInt() + 1 : 1;
        home.addProperty("qrSerial", serial);
        String code = "TG-" + idUser + "-" + serial;
        if (!home.has("qrCodes")) home.add("qrCodes", new JsonObject());
        home.getAsJsonObject("qrCodes").addProperty(idUser, code);
        JsonObject out = new JsonObject();
        out.addProperty("value", code);
        out.addProperty("qrBase64", qrPng(code));
        out.addProperty("timeToLive", "60");
        return out;
    }

    /** The code drawn as a QR image (PNG, Base64), as the app shows it. */
    static String qrPng(String code) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(code, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray notifications(JsonObject home, JsonObject session) {
        String idUser = session.getAsJsonObject("member").get("idUser").getAsString();
        JsonObject all = home.getAsJsonObject("notifications");
        if (!all.has(idUser)) all.add(idUser, new JsonArray());
        return all.getAsJsonArray(idUser);
    }

    /** Whether the member with this e-mail has read the notification idPush (for checks from outside). */
    public static boolean isRead(StubServer s, String email, int idPush) {
        JsonObject member = Accounts.find(s, "email", email);
        for (JsonElement e : notifications(s.data.getAsJsonObject("home"), member == null ? new JsonObject() : wrap(member))) {
            if (e.getAsJsonObject().get("idPush").getAsInt() == idPush) return e.getAsJsonObject().get("read").getAsBoolean();
        }
        return false;
    }

    private static JsonObject wrap(JsonObject member) {
        JsonObject session = new JsonObject();
        session.add("member", member);
        return session;
    }

    /** The access QR codes the access control let through, in order (for checks from outside). */
    public static java.util.List<String> accesses(StubServer s) {
        java.util.List<String> out = new java.util.ArrayList<>();
        JsonObject home = s.data.getAsJsonObject("home");
        if (home.has("accesses")) for (JsonElement e : home.getAsJsonArray("accesses")) out.add(e.getAsString());
        return out;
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
