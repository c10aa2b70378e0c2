package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Face recognition: the member's face photo for access, named in their personal data
 * (Settings.personalData).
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
            Settings.personalData(s, member).addProperty("urlFacialRecognition", url);
            member.getAsJsonObject("settings").getAsJsonObject("memberPermission").addProperty(
                    "lastFacialRecognitionPhotoUpdate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return StubServer.ok(url);
        });
    }
}
