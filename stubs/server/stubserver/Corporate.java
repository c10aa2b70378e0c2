package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.time.temporal.ChronoUnit;

/**
 * Face recognition: the member's face photo for access, named in their personal data
 * (Settings.personalData). The corporate sign-up (custom app 3011): a corporate e-mail of a center's
 * domain gets a code by e-mail (kept in "outbox"), the right code gives a hash, and the hash lets
 * the member sign up at that center. A corporate member's invited guests and invitation link.
 */
final class Corporate {

    private Corporate() {
    }

    static void register(StubServer s) {
        guests(s);
        // The face photo, as base64: stored with the other pictures; the member's personal data
        // names it and the settings say when it changed. The answer is the photo's address.
        s.route("POST", "/members/facialrecognition/facialid", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String base64 = call.bodyString("base64");
            if (base64.isEmpty()) return StubServer.error(400, 5330, "There is no picture.");
            JsonObject member = call.session.getAsJsonObject("member");
            String url = s.keepImage("face-" + member.get("idUser").getAsInt(), base64);
            Settings.personalData(s, member).addProperty("urlFacialRecognition", url);
            member.getAsJsonObject("settings").getAsJsonObject("memberPermission").addProperty(
                    "lastFacialRecognitionPhotoUpdate", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return StubServer.ok(url);
        });

        // A code for the corporate e-mail: its center by the e-mail's domain; three codes at most.
        s.route("POST", "/members/corporate/signup/email", call -> {
            String email = call.bodyString("email").trim().toLowerCase();
            JsonObject center = null;
            for (JsonElement e : s.data.getAsJsonArray("centers")) {
                JsonElement domain = e.getAsJsonObject().get("corporateDomain");
                if (domain != null && email.endsWith("@" + domain.getAsString())) center = e.getAsJsonObject();
            }
            if (center == null) return StubServer.error(404, 5340, "This e-mail is not of a company the club serves.");
            if (Accounts.find(s, "corporateEmail", email) != null) {
                return StubServer.error(409, 5303, "There is already an account with this e-mail.");
            }
            JsonObject pending = pending(s).has(email) ? pending(s).getAsJsonObject(email) : new JsonObject();
            int sent = pending.has("sent") ? pending.get("sent").getAsInt() : 0;
            if (sent >= 3) return StubServer.error(429, 429, "Too many codes asked for this e-mail.");
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            pending.addProperty("code", code);
            pending.addProperty("sent", sent + 1);
            pending.addProperty("publicToken", center.get("publicToken").getAsString());
            pending.remove("hash");
            pending(s).add(email, pending);
            if (!s.data.has("outbox")) s.data.add("outbox", new JsonArray());
            JsonObject mail = new JsonObject();
            mail.addProperty("to", email);
            mail.addProperty("signUpCode", code);
            s.data.getAsJsonArray("outbox").add(mail);
            JsonObject reply = new JsonObject();
            reply.add("center", center);
            return StubServer.ok(reply);
        });
        s.route("POST", "/members/corporate/signup/code", call -> {
            JsonObject pending = pending(s).getAsJsonObject(call.bodyString("email").trim().toLowerCase());
            if (pending == null || !pending.get("publicToken").getAsString().equals(call.bodyString("publicToken"))
                    || call.bodyString("code").isEmpty()
                    || Integer.parseInt(call.bodyString("code")) != Integer.parseInt(pending.get("code").getAsString())) {
                return StubServer.error(400, 5341, "The code is not right.");
            }
            String hash = UUID.randomUUID().toString();
            pending.addProperty("hash", hash);
            JsonObject reply = new JsonObject();
            reply.addProperty("hash", hash);
            return StubServer.ok(reply);
        });
        // The member, with the personal e-mail and password of the form; the terms wait for them.
        s.route("POST", "/members/corporate/signup", call -> {
            String corporateEmail = call.bodyString("corporateEmail").trim().toLowerCase();
            JsonObject pending = pending(s).getAsJsonObject(corporateEmail);
            if (pending == null || !pending.has("hash") || !pending.get("hash").getAsString().equals(call.bodyString("hash"))) {
                return StubServer.error(403, 5342, "Check your corporate e-mail again.");
            }
            String email = call.bodyString("email").trim();
            if (Accounts.find(s, "email", email) != null) {
                return StubServer.error(409, 5303, "There is already an account with this e-mail.");
            }
            if (call.bodyString("password").length() < 8) {
                return StubServer.error(400, 5320, "The password must have at least 8 characters.");
            }
            JsonObject center = null;
            for (JsonElement e : s.data.getAsJsonArray("centers")) {
                if (e.getAsJsonObject().get("publicToken").getAsString().equals(pending.get("publicToken").getAsString())) center = e.getAsJsonObject();
            }
            int idUser = 100;
            for (JsonElement e : s.members()) idUser = Math.max(idUser, e.getAsJsonObject().get("idUser").getAsInt());
            idUser++;
            JsonObject member = new JsonObject();
            member.addProperty("email", email);
            member.addProperty("password", call.bodyString("password"));
            member.addProperty("idUser", idUser);
            member.addProperty("corporateEmail", corporateEmail);
            member.addProperty("emailVerified", true);
            member.add("registerData", call.body);
            JsonObject settings = new JsonObject();
            settings.add("terms", new JsonObject());
            member.add("settings", settings);
            JsonObject account = new JsonObject();
            account.addProperty("name", (call.bodyString("name") + " " + call.bodyString("lastName")).trim());
            account.addProperty("centerId", center.get("id").getAsInt());
            account.addProperty("centerName", center.get("name").getAsString());
            account.addProperty("centerRequired2FA", false);
            account.addProperty("isEnabled2FA", false);
            account.addProperty("isDefaultAccount", true);
            account.addProperty("codeLanguage", "en");
            account.addProperty("signupType", 2);
            JsonArray accounts = new JsonArray();
            accounts.add(account);
            member.add("accounts", accounts);
            s.members().add(member);
            pending(s).remove(corporateEmail);
            JsonObject reply = new JsonObject();
            reply.addProperty("idUser", idUser);
            return StubServer.ok(reply);
        });
    }

    /** A corporate member's guests: the people who signed up with the member's invitation link. */
    private static void guests(StubServer s) {
        s.route("GET", "/members/corporate/invitations", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            return StubServer.ok(member.has("guests") ? member.get("guests") : new JsonArray());
        });
        // The member's invitation link, made once and kept; only while the center lets them invite.
        s.route("GET", "/members/corporate/invitations/link", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            JsonObject corporate = member.getAsJsonObject("settings").getAsJsonObject("corporateData");
            if (corporate == null || !corporate.get("canInviteGuests").getAsBoolean()) {
                return StubServer.error(403, 5343, "Your company does not let you invite guests.");
            }
            if (!member.has("invitationCode")) member.addProperty("invitationCode", UUID.randomUUID().toString());
            return StubServer.ok("http://127.0.0.1:18080/corporate/invite/" + member.get("invitationCode").getAsString());
        });
        // The invitation link's page: the company (its e-mail domain) and the center the inviting
        // member's code signs a guest up to.
        s.route("GET", "/corporate/invite/([^/]+)", call -> {
            JsonObject member = Accounts.find(s, "invitationCode", call.path.group(1));
            if (member == null) return StubServer.error(404, 404, "No such invitation.");
            String company = member.get("corporateEmail").getAsString().replaceFirst(".*@", "");
            return StubServer.html("<html><body><h1>" + company + "</h1><p>"
                    + member.getAsJsonArray("accounts").get(0).getAsJsonObject().get("centerName").getAsString() + "</p></body></html>");
        });
    }

    /** Corporate e-mail -> the code sent to it, how many were, its center's token and, once checked, the hash. */
    static JsonObject pending(StubServer s) {
        if (!s.data.has("corporateSignUps")) s.data.add("corporateSignUps", new JsonObject());
        return s.data.getAsJsonObject("corporateSignUps");
    }
}
