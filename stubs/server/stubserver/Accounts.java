package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Log in (password, link token, magic link), the member's settings, log out. */
final class Accounts {

    private Accounts() {
    }

    static void register(StubServer s) {
        s.route("POST", "/members/login", call -> {
            JsonObject member = find(s, "email", call.bodyString("username"));
            if (member == null || !member.get("password").getAsString().equals(call.bodyString("password"))) {
                return StubServer.error(400, 10, "The e-mail or the password is not right.");
            }
            return StubServer.ok(accounts(s, member));
        });
        s.route("POST", "/members/login/token", call -> {
            JsonObject member = find(s, "linkToken", call.bodyString("token"));
            if (member == null || !member.get("appKey").getAsString().equals(call.bodyString("appKey"))) {
                return StubServer.error(401, 1125, "The link has expired.");
            }
            return StubServer.ok(accounts(s, member));
        });
        s.route("POST", "/members/login/magiclink", call -> {
            JsonObject member = find(s, "magicLink", call.bodyString("value"));
            if (member == null) {
                return StubServer.error(401, 1125, "The link has expired.");
            }
            member.remove("magicLink");
            return StubServer.ok(accounts(s, member));
        });
        s.route("GET", "/members/settings", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (member.has("emailVerified") && !member.get("emailVerified").getAsBoolean()) {
                return StubServer.error(403, 5317, "Verify your e-mail to enter.");
            }
            return StubServer.ok(member.get("settings"));
        });
        s.route("POST", "/root/logout", call -> {
            s.sessions.values().removeIf(session ->
                    session.getAsJsonObject("member").get("idUser").getAsString().equals(call.bodyString("memberId")));
            return new StubServer.Reply(200, null);
        });
    }

    static JsonObject find(StubServer s, String field, String value) {
        for (JsonElement e : s.members()) {
            JsonObject member = e.getAsJsonObject();
            if (member.has(field) && member.get(field).getAsString().equalsIgnoreCase(value) && !value.isEmpty()) {
                return member;
            }
        }
        return null;
    }

    /** Every account of the member, each with a token of its own session. */
    static JsonArray accounts(StubServer s, JsonObject member) {
        JsonArray out = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            account.addProperty("idUser", member.get("idUser").getAsInt());
            account.addProperty("token", s.openSession(member, account));
            out.add(account);
        }
        return out;
    }
}
