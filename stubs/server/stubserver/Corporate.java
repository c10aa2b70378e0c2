package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Face recognition (the member's face photo for access, and the personal data that names it) and
 * the corporate (custom app 3011) login and sign-up.
 */
final class Corporate {

    private Corporate() {
    }

    static void register(StubServer s) {
        // The face photo, as base64: stored with the other pictures; the member's personal data
        // names it and the settings say when it changed. The answer is the photo's address.
        s.route("POST", "/members/facialrecognition/facialid", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String base64 = call.bodyString("base64");
            if (base64.isEmpty()) return StubServer.error(400, 5330, "There is no picture.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (!s.data.has("images")) s.data.add("images", new JsonObject());
            JsonObject images = s.data.getAsJsonObject("images");
            String name = "face-" + member.get("idUser").getAsInt() + "-" + images.size() + ".jpg";
            images.addProperty(name, base64);
            String url = "http://127.0.0.1:18080/utilities/images/" + name;
            personalData(member).addProperty("urlFacialRecognition", url);
            member.getAsJsonObject("settings").getAsJsonObject("memberPermission").addProperty(
                    "lastFacialRecognitionPhotoUpdate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return StubServer.ok(url);
        });
        s.route("GET", "/members/users/(\\d+)/personaldata", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (member.get("idUser").getAsInt() != Integer.parseInt(call.path.group(1))) {
                return StubServer.error(403, 403, "Not this member's data.");
            }
            return StubServer.ok(personalData(member));
        });
    }

    /** The member's personal data, made from the account the first time it is asked for. */
    static JsonObject personalData(JsonObject member) {
        if (!member.has("personalData")) {
            JsonObject data = new JsonObject();
            String name = member.getAsJsonArray("accounts").get(0).getAsJsonObject().get("name").getAsString();
            data.addProperty("name", name.split(" ", 2)[0]);
            data.addProperty("lastName", name.contains(" ") ? name.split(" ", 2)[1] : "");
            data.addProperty("email", member.get("email").getAsString());
            member.add("personalData", data);
        }
        return member.getAsJsonObject("personalData");
    }
}
