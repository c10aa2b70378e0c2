package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sign-up: the centers open to sign-up, the check that an e-mail is free, the sign-up itself (a new
 * member whose e-mail waits for verification) and the verification e-mail.
 */
final class SignUp {

    private SignUp() {
    }

    static void register(StubServer s) {
        s.route("GET", "/members/register/centers", call -> {
            // A custom app's centers (the corporate ones) sign up through that app only.
            JsonArray open = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("centers")) if (!e.getAsJsonObject().has("idTgCustom")) open.add(e);
            return StubServer.ok(open);
        });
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
        // Recovering access: the member gets a temporary password by e-mail (kept in "outbox"),
        // which the app makes them replace on their next login.
        s.route("POST", "/members/password/reset", call -> {
            JsonObject member = Accounts.find(s, "email", call.bodyString("email").trim());
            if (member == null) return StubServer.error(404, 5304, "There is no account with this e-mail.");
            String temporary = "temp-" + member.get("idUser").getAsString();
            member.addProperty("password", temporary);
            JsonElement permission = member.getAsJsonObject("settings").get("memberPermission");
            if (permission != null) permission.getAsJsonObject().addProperty("isTemporalPassword", true);
            if (!s.data.has("outbox")) s.data.add("outbox", new JsonArray());
            JsonObject mail = new JsonObject();
            mail.addProperty("to", member.get("email").getAsString());
            mail.addProperty("temporaryPassword", temporary);
            s.data.getAsJsonArray("outbox").add(mail);
            return new StubServer.Reply(200, null);
        });
        s.route("POST", "/members/register", call -> {
            JsonObject center = null;
            String publicToken = call.header("publicToken");
            for (JsonElement e : s.data.getAsJsonArray("centers")) {
                if (e.getAsJsonObject().get("publicToken").getAsString().equals(publicToken)) center = e.getAsJsonObject();
            }
            if (center == null) return StubServer.error(404, 5301, "No center with this public token.");
            String email = call.bodyString("email").trim();
            if (!email.contains("@")) return StubServer.error(400, 5302, "The e-mail is not valid.");
            if (Accounts.find(s, "email", email) != null) {
                return StubServer.error(409, 5303, "There is already an account with this e-mail.");
            }
            JsonObject body = call.body.getAsJsonObject();
            int idUser = 100;
            for (JsonElement e : s.members()) idUser = Math.max(idUser, e.getAsJsonObject().get("idUser").getAsInt());
            idUser++;
            String name = (call.bodyString("name") + " " + call.bodyString("lastName")).trim();

            JsonObject member = new JsonObject();
            member.addProperty("email", email);
            member.addProperty("password", call.bodyString("password"));
            member.addProperty("idUser", idUser);
            member.addProperty("emailVerified", false);
            member.addProperty("verificationEmailsSent", 1);
            member.add("registerData", body);
            JsonObject terms = body.has("terms") && body.get("terms").isJsonObject()
                    ? body.getAsJsonObject("terms").deepCopy() : new JsonObject();
            JsonObject settings = new JsonObject();
            settings.add("terms", terms);
            settings.add("regionalConfiguration", center.get("regionalConfiguration").deepCopy());
            member.add("settings", settings);
            JsonObject account = new JsonObject();
            account.addProperty("name", name);
            account.addProperty("centerId", center.get("id").getAsInt());
            account.addProperty("centerName", center.get("name").getAsString());
            account.addProperty("centerRequired2FA", false);
            account.addProperty("isEnabled2FA", false);
            account.addProperty("isDefaultAccount", true);
            account.addProperty("codeLanguage", "en");
            // Signed up in the app itself (such an account may delete itself from the settings).
            account.addProperty("signupType", 2);
            JsonArray accounts = new JsonArray();
            accounts.add(account);
            member.add("accounts", accounts);
            s.members().add(member);
            sendVerification(s, member);

            JsonObject sessionAccount = account.deepCopy();
            sessionAccount.addProperty("idUser", idUser);
            JsonObject reply = new JsonObject();
            reply.addProperty("idUser", idUser);
            reply.addProperty("token", s.openSession(member, sessionAccount));
            // The new member's account, as a login gives it.
            reply.add("account", sessionAccount.deepCopy());
            reply.getAsJsonObject("account").add("token", reply.get("token"));
            reply.addProperty("codeLanguage", "en");
            JsonArray centers = new JsonArray();
            centers.add(center);
            reply.add("signUpCenters", centers);
            return StubServer.ok(reply);
        });
        s.route("POST", "/members/register/email/resend", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            member.addProperty("verificationEmailsSent", member.get("verificationEmailsSent").getAsInt() + 1);
            sendVerification(s, member);
            return new StubServer.Reply(200, null);
        });
        // The link of the verification e-mail: the member's e-mail counts as verified.
        s.route("GET", "/members/register/email/verify/(.+)", call -> {
            JsonObject member = Accounts.find(s, "verifyCode", call.path.group(1));
            if (member == null) return StubServer.error(404, 5305, "This link is not valid.");
            member.addProperty("emailVerified", true);
            return new StubServer.Reply(200, null);
        });
        s.route("PUT", "/members/users/(\\d+)/terms", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (!member.get("idUser").getAsString().equals(call.path.group(1))) {
                return StubServer.error(403, 403, "Not your account.");
            }
            member.getAsJsonObject("settings").add("terms", call.body.getAsJsonObject().deepCopy());
            return new StubServer.Reply(200, null);
        });
        s.route("PUT", "/members/users/(\\d+)/notifications", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            call.session.getAsJsonObject("member")
                    .addProperty("notificationsActive", call.body.getAsJsonObject().get("checkNotification").getAsBoolean());
            return new StubServer.Reply(200, null);
        });
        s.route("POST", "/members/users/(\\d+)/password", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (!member.get("idUser").getAsString().equals(call.path.group(1))) {
                return StubServer.error(403, 403, "Not your account.");
            }
            // From the settings the member also sends the password being replaced: it must be theirs.
            if (!call.bodyString("currentPassword").isEmpty()
                    && !call.bodyString("currentPassword").equals(member.get("password").getAsString())) {
                return StubServer.error(400, 5321, "The current password is not right.");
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

    /** Puts the verification e-mail, with its link, in the outbox. */
    static void sendVerification(StubServer s, JsonObject member) {
        String code = "verify-" + member.get("idUser").getAsString();
        member.addProperty("verifyCode", code);
        if (!s.data.has("outbox")) s.data.add("outbox", new JsonArray());
        JsonObject mail = new JsonObject();
        mail.addProperty("to", member.get("email").getAsString());
        mail.addProperty("verifyLink", "/members/register/email/verify/" + code);
        s.data.getAsJsonArray("outbox").add(mail);
    }
}
