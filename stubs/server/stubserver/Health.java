package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Health tests beside Cooper and strength (in Diary.java): the member's PAR-Q answers and the
 * member's rows of the follow-up, Microfit and nutrition-analysis tests (downloadable reports) and
 * of the VO2 max test, each from its seed list ("healthReports" by kind, "parqTests").
 */
final class Health {

    private Health() {
    }

    static void register(StubServer s) {
        s.route("GET", "/members/health/users/([0-9]+)/tests/(tracing|microfit|nutrition|vo2)", call -> {
            if (call.session == null || Integer.parseInt(call.path.group(1)) != idUser(call)) {
                return StubServer.error(403, 403, "Not this member's tests.");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("healthReports")) {
                JsonObject report = e.getAsJsonObject();
                if (report.get("idUser").getAsInt() == idUser(call) && report.get("kind").getAsString().equals(call.path.group(2))) {
                    out.add(report);
                }
            }
            return StubServer.ok(out);
        });
        s.route("GET", "/members/health/users/([0-9]+)/tests/parq", call -> {
            if (call.session == null || Integer.parseInt(call.path.group(1)) != idUser(call)) {
                return StubServer.error(403, 403, "Not this member's tests.");
            }
            for (JsonElement e : s.data.getAsJsonArray("parqTests")) {
                if (e.getAsJsonObject().get("idUser").getAsInt() == idUser(call)) return StubServer.ok(e);
            }
            JsonObject none = new JsonObject();
            none.add("listQuestion", new JsonArray());
            return StubServer.ok(none);
        });
    }

    private static int idUser(StubServer.Call call) {
        return call.session.getAsJsonObject("member").get("idUser").getAsInt();
    }
}
