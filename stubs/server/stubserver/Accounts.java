package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Log in (password, link token, magic link, two-factor code), the member's settings, log out. */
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
        // The second step of a two-factor login: the code of the member's authenticator app, for
        // the account the first step answered with, checked against the secret the set-up keeps.
        s.route("POST", "/members/login/2fa", call -> {
            JsonObject session = s.sessions.get(call.bodyString("token"));
            if (session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = session.getAsJsonObject("member");
            if (!member.has("totpSecret") || !Training.codeMatches(member.get("totpSecret").getAsString(), call.bodyString("code"))) {
                return StubServer.error(400, 400, "The code is not valid.");
            }
            JsonObject reply = new JsonObject();
            reply.add("accounts", accounts(s, member));
            return StubServer.ok(reply);
        });
        s.route("GET", "/members/settings", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (member.has("emailVerified") && !member.get("emailVerified").getAsBoolean()) {
                return StubServer.error(403, 5317, "Verify your e-mail to enter.");
            }
            return StubServer.ok(member.get("settings"));
        });
        // A picture sent as base64 is stored; the answer names where (folder + name).
        s.route("POST", "/utilities/images/base64", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            if (call.bodyString("base64").isEmpty()) return StubServer.error(400, 5330, "There is no picture.");
            String url = s.keepImage("img", call.bodyString("base64"));
            String name = url.substring(url.lastIndexOf('/') + 1);
            JsonObject reply = new JsonObject();
            reply.addProperty("folder", "avatars/");
            reply.addProperty("name", name);
            return StubServer.ok(reply);
        });
        // The member's avatar becomes a stored picture.
        s.route("POST", "/members/users/avatar", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String path = call.bodyString("urlAvatar");
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (!s.data.has("images") || !s.data.getAsJsonObject("images").has(name)) {
                return StubServer.error(404, 5331, "There is no such picture.");
            }
            call.session.getAsJsonObject("member").addProperty("avatar", path);
            JsonObject reply = new JsonObject();
            reply.addProperty("value", path);
            return StubServer.ok(reply);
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
            account.addProperty("email", member.get("email").getAsString());
            account.addProperty("token", s.openSession(member, account));
            out.add(account);
        }
        return out;
    }
}
