package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Sign-up: the centers open to sign-up, the check that an e-mail is free, the verification e-mail. */
final class SignUp {

    private SignUp() {
    }

    static void register(StubServer s) {
        s.route("GET", "/members/register/centers", call -> StubServer.ok(s.data.getAsJsonArray("centers")));
        s.route("POST", "/members/register/email/validate", call -> {
            String email = call.bodyString("email").trim();
            if (!email.contains("@")) {
                return StubServer.error(400, 5302, "The e-mail is not valid.");
            }
            if (Accounts.find(s, "email", email) != null) {
                return StubServer.error(409, 5303, "There is already an account with this e-mail.");
            }
            return new StubServer.Reply(200, null);
        });
        s.route("POST", "/members/register/email/resend", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            member.addProperty("verificationEmailsSent", member.get("verificationEmailsSent").getAsInt() + 1);
            return new StubServer.Reply(200, null);
        });
        s.route("POST", "/members/users/(\\d+)/password", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (!member.get("idUser").getAsString().equals(call.path.group(1))) {
                return StubServer.error(403, 403, "Not your account.");
            }
            String password = call.bodyString("password");
            if (password.length() < 8) {
                return StubServer.error(400, 5320, "The password must have at least 8 characters.");
            }
            member.addProperty("password", password);
            JsonElement permission = member.getAsJsonObject("settings").get("memberPermission");
            if (permission != null) permission.getAsJsonObject().addProperty("isTemporalPassword", false);
            return new StubServer.Reply(200, null);
        });
    }
}
