package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The center's rewards programme: the member's points with their history, the catalog of rewards
 * (each with its cost in points and the units left), redeeming one (spends the points, takes a
 * unit and files a request with a code), cancelling a request (gives both back), the tutorial
 * seen flag and the ambassador (referral) link.
 */
final class Rewards {

    private Rewards() {
    }

    static void register(StubServer s) {
        s.route("GET", "/members/rewards", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject account = account(s, call);
            JsonObject out = new JsonObject();
            out.add("points", account.get("points"));
            out.addProperty("urlAmbassador", "http://127.0.0.1:18080/referral/" + Booking.memberId(call));
            out.add("rewards", catalog(s, call));
            JsonArray requested = new JsonArray();
            for (JsonElement e : Booking.array(s, "rewardRequests")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("idUser").getAsInt() != Booking.memberId(call)) continue;
                JsonObject reward = reward(s, r.get("idRedeem").getAsInt());
                JsonObject item = new JsonObject();
                item.add("name", reward.get("title"));
                item.add("date", r.get("date"));
                item.add("photo", reward.get("photo"));
                item.add("idRewardRedeem", r.get("id"));
                item.add("idRedeem", r.get("idRedeem"));
                item.add("points", reward.get("points"));
                item.add("description", reward.get("description"));
                item.add("code", r.get("code"));
                requested.add(item);
            }
            out.add("listRedeem", requested);
            return StubServer.ok(out);
        });

        s.route("GET", "/members/rewards/history", call -> {
            if (call.session == null) return Booking.unauthorized();
            return StubServer.ok(account(s, call).getAsJsonArray("history"));
        });

        // The member's referrals: an unused invitation carries its guest pass (link and QR image).
        s.route("GET", "/members/rewards/referrals", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonArray out = new JsonArray();
            for (JsonObject r : referrals(s, Booking.memberId(call))) {
                JsonObject item = new JsonObject();
                item.add("nameReferral", r.get("name"));
                boolean registered = r.get("registered").getAsBoolean();
                item.addProperty("typeReferrals", registered ? "REGISTERED" : "PENDING");
                if (!registered) {
                    String link = "http://127.0.0.1:18080/referral/" + Booking.memberId(call) + "?guest=" + r.get("token").getAsString();
                    item.addProperty("qrCodeLink", link);
                    item.addProperty("qrCode", Home.qrPng(link));
                }
                out.add(item);
            }
            return StubServer.ok(out);
        });

        // The member's own invitation page (referral/{idUser}, her ambassador link): who invites and her
        // center; a guest pass's (referral/{idUser}?guest={token}): the guest, the member who invites him
        // and her center.
        s.route("GET", "/referral/(\\d+)", call -> {
            int idUser = Integer.parseInt(call.path.group(1));
            JsonObject member = Accounts.find(s, "idUser", String.valueOf(idUser));
            JsonObject account = member == null ? null : member.getAsJsonArray("accounts").get(0).getAsJsonObject();
            if (account != null && Booking.query(call, "guest").isEmpty()) {
                return StubServer.html("<html><body><h1>" + account.get("name").getAsString() + " invites you to "
                        + account.get("centerName").getAsString() + "</h1></body></html>");
            }
            for (JsonObject r : referrals(s, idUser)) {
                if (!r.get("token").getAsString().equals(Booking.query(call, "guest"))) continue;
                return StubServer.html("<html><body><h1>" + r.get("name").getAsString() + "</h1><ul><li>"
                        + account.get("name").getAsString() + "</li><li>" + account.get("centerName").getAsString()
                        + "</li></ul></body></html>");
            }
            return StubServer.error(404, 404, "No such invitation.");
        });

        s.route("POST", "/members/rewards/tutorial", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject account = account(s, call);
            account.addProperty("isTutorialDone", true);
            // The member's settings say so from now on (the diary stops offering the tutorial).
            JsonObject settings = call.session.getAsJsonObject("member").getAsJsonObject("settings");
            if (!settings.has("rewardsAppSetting")) settings.add("rewardsAppSetting", new JsonObject());
            settings.getAsJsonObject("rewardsAppSetting").addProperty("isTutorialDone", true);
            JsonObject out = new JsonObject();
            out.addProperty("isActiveTutorial", true);
            out.addProperty("isTutorialDone", true);
            return StubServer.ok(out);
        });

        s.route("POST", "/members/rewards/(\\d+)/redeem", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject reward = reward(s, Integer.parseInt(call.path.group(1)));
            if (reward == null) return StubServer.error(404, 404, "No such reward.");
            JsonObject account = account(s, call);
            int cost = reward.get("points").getAsInt();
            if (reward.get("units").getAsInt() <= 0) return StubServer.error(400, 400, "This reward is sold out.");
            if (account.get("points").getAsInt() < cost) return StubServer.error(400, 400, "You don't have enough points.");
            account.addProperty("points", account.get("points").getAsInt() - cost);
            reward.addProperty("units", reward.get("units").getAsInt() - 1);
            history(account, -cost, "Redeemed: " + reward.get("title").getAsString());
            JsonObject request = new JsonObject();
            JsonArray requests = Booking.array(s, "rewardRequests");
            int id = 1;
            for (JsonElement e : requests) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            request.addProperty("id", id);
            request.add("idRedeem", reward.get("idRedeem"));
            request.addProperty("idUser", Booking.memberId(call));
            request.addProperty("date", LocalDate.now().toString());
            request.addProperty("code", "RW-" + Booking.memberId(call) + "-" + id);
            requests.add(request);
            return StubServer.ok(request);
        });

        // Cancelling a requested reward: its id and code must match the member's request.
        s.route("DELETE", "/members/rewards/requested/(\\d+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonArray requests = Booking.array(s, "rewardRequests");
            for (int i = 0; i < requests.size(); i++) {
                JsonObject r = requests.get(i).getAsJsonObject();
                if (r.get("id").getAsInt() != Integer.parseInt(call.path.group(1))
                        || r.get("idUser").getAsInt() != Booking.memberId(call)
                        || !r.get("code").getAsString().equals(Booking.query(call, "code"))) continue;
                requests.remove(i);
                JsonObject reward = reward(s, r.get("idRedeem").getAsInt());
                JsonObject account = account(s, call);
                account.addProperty("points", account.get("points").getAsInt() + reward.get("points").getAsInt());
                reward.addProperty("units", reward.get("units").getAsInt() + 1);
                history(account, reward.get("points").getAsInt(), "Cancelled: " + reward.get("title").getAsString());
                return new StubServer.Reply(200, null);
            }
            return StubServer.error(404, 404, "You have no such requested reward.");
        });
    }

    /** The center's rewards as the catalog shows them. */
    private static JsonArray catalog(StubServer s, StubServer.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Booking.array(s, "rewards")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("idCenter").getAsInt() != Booking.centerId(call)) continue;
            JsonObject item = r.deepCopy();
            item.remove("idCenter");
            out.add(item);
        }
        return out;
    }

    /** The people member [idUser] invited ("referrals": name, guest pass token, registered or not). */
    private static java.util.List<JsonObject> referrals(StubServer s, int idUser) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : Booking.array(s, "referrals")) {
            if (e.getAsJsonObject().get("idUser").getAsInt() == idUser) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject reward(StubServer s, int id) {
        for (JsonElement e : Booking.array(s, "rewards")) {
            if (e.getAsJsonObject().get("idRedeem").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The member's points account at their center, opened with none when missing. */
    private static JsonObject account(StubServer s, StubServer.Call call) {
        for (JsonElement e : Booking.array(s, "rewardAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("idUser").getAsInt() == Booking.memberId(call) && a.get("idCenter").getAsInt() == Booking.centerId(call)) {
                return a;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("idUser", Booking.memberId(call));
        a.addProperty("idCenter", Booking.centerId(call));
        a.addProperty("points", 0);
        a.add("history", new JsonArray());
        Booking.array(s, "rewardAccounts").add(a);
        return a;
    }

    private static void history(JsonObject account, int points, String concept) {
        JsonObject item = new JsonObject();
        item.addProperty("date", LocalDate.now().toString());
        item.addProperty("points", points);
        item.addProperty("title", concept);
        account.getAsJsonArray("history").add(item);
    }
}
