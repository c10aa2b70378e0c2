package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The settings screens: the member's personal data, a data download request, deleting the account. */
final class Settings {

    private Settings() {
    }

    static void register(StubServer s) {
        // The member's personal data: what seed.json's personalData holds for them, or what they
        // signed up with, with their e-mail (and the name of their first account when none).
        s.route("GET", "/members/users/(\\d+)/personaldata", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (!member.get("idUser").getAsString().equals(call.path.group(1))) {
                return StubServer.error(403, 403, "Not your account.");
            }
            return StubServer.ok(personalData(s, member));
        });
        // One of the member's permissions set by the member (the assistant: isActiveOnBoarding).
        s.route("PUT", "/members/(\\d+)/propertypermission", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (!member.get("idUser").getAsString().equals(call.path.group(1))) {
                return StubServer.error(403, 403, "Not your account.");
            }
            String property = call.bodyString("property");
            if (!property.equals("isActiveOnBoarding")) {
                return StubServer.error(400, 5340, "The member can't change that.");
            }
            member.getAsJsonObject("settings").getAsJsonObject("memberPermission")
                    .addProperty(property, call.body.getAsJsonObject().get("value").getAsBoolean());
            return new StubServer.Reply(200, null);
        });
        // The languages the app can be switched to, the member's own marked.
        s.route("GET", "/members/languages", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String current = account(call).get("codeLanguage").getAsString();
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("languages")) {
                JsonObject language = e.getAsJsonObject().deepCopy();
                language.addProperty("isSelected", language.get("code").getAsString().equals(current));
                out.add(language);
            }
            return StubServer.ok(out);
        });
        // The member's language at the session's center: one of the languages only.
        s.route("PUT", "/members/language", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String code = call.bodyString("codeLanguage");
            for (JsonElement e : s.data.getAsJsonArray("languages")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                    account(call).addProperty("codeLanguage", code);
                    return new StubServer.Reply(200, null);
                }
            }
            return StubServer.error(400, 400, "No such language.");
        });
        // A copy of the member's data asked for: the request is kept, to be sent by e-mail.
        s.route("POST", "/members/users/me/datadownload", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (!member.has("dataDownloadRequests")) member.add("dataDownloadRequests", new com.google.gson.JsonArray());
            member.getAsJsonArray("dataDownloadRequests").add(java.time.LocalDate.now().toString());
            return new StubServer.Reply(200, null);
        });
        // The member leaves: gone from the members, every session of theirs closed.
        s.route("DELETE", "/members/users/me", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            s.members().remove(member);
            s.sessions.values().removeIf(session -> session.getAsJsonObject("member") == member);
            return new StubServer.Reply(200, null);
        });
    }

    /** The member's account at the session's center. */
    private static JsonObject account(StubServer.Call call) {
        for (JsonElement e : call.session.getAsJsonObject("member").getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("centerId").getAsInt() == Booking.centerId(call)) return e.getAsJsonObject();
        }
        return call.session.getAsJsonObject("member").getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /** The member's personal data, kept with the member from the first time it is asked for. */
    static JsonObject personalData(StubServer s, JsonObject member) {
        if (!member.has("personalData")) {
            String id = member.get("idUser").getAsString();
            JsonObject all = s.data.getAsJsonObject("personalData");
            JsonObject data = all != null && all.has(id) ? all.getAsJsonObject(id).deepCopy() : new JsonObject();
            // A member who signed up in the app: what the sign-up form gave.
            JsonObject form = member.has("registerData") ? member.getAsJsonObject("registerData") : new JsonObject();
            for (String[] n : new String[][] {{"name", "name"}, {"lastName", "lastName"}, {"birthday", "birthdate"}, {"gender", "gender"}}) {
                if (form.has(n[0]) && !form.get(n[0]).isJsonNull()) data.add(n[1], form.get(n[0]));
            }
            if (form.has("height") && !form.get("height").isJsonNull()) {
                JsonObject measurements = new JsonObject();
                measurements.add("height", form.get("height"));
                data.add("measurements", measurements);
            }
            if (data.has("measurements")) data.add("height", data.getAsJsonObject("measurements").get("height"));
            data.addProperty("email", member.get("email").getAsString());
            if (!data.has("name")) {
                JsonElement account = member.getAsJsonArray("accounts").get(0);
                data.addProperty("name", account.getAsJsonObject().get("name").getAsString());
            }
            member.add("personalData", data);
        }
        return member.getAsJsonObject("personalData");
    }
}
