package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Health tests beside Cooper and strength (in Diary.java): the member's PAR-Q answers and the
 * member's rows of the follow-up, Microfit and nutrition-analysis tests (downloadable reports) and
 * of the VO2 max test, each from its seed list ("healthReports" by kind, "parqTests"); a weighing
 * the member enters by hand joins their weighings (the history in Diary.java).
 */
final class Health {

    private Health() {
    }

    static void register(StubServer s) {
        registerWeighings(s);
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

    static void registerWeighings(StubServer s) {
        s.route("POST", "/members/health/weights", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject in = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
            double weight = in.has("weight") ? in.get("weight").getAsDouble() : 0;
            if (weight < 20 || weight > 300 || !in.has("date")) return StubServer.error(400, 400, "A weight and a date are needed.");
            JsonObject w = new JsonObject();
            w.addProperty("idUser", idUser(call));
            w.addProperty("id", "w-" + java.util.UUID.randomUUID());
            w.addProperty("weight", weight);
            w.addProperty("massFat", in.has("fat") ? in.get("fat").getAsDouble() : 0);
            w.addProperty("massMuscle", in.has("muscle") ? in.get("muscle").getAsDouble() : 0);
            w.addProperty("imc", in.has("imc") ? in.get("imc").getAsDouble() : 0);
            w.addProperty("dateScaleUTC", in.get("date").getAsString() + "T00:00:00");
            w.addProperty("weighingType", 1);
            s.data.getAsJsonArray("weighings").add(w);
            return new StubServer.Reply(200, null);
        });
    }

    private static int idUser(StubServer.Call call) {
        return call.session.getAsJsonObject("member").get("idUser").getAsInt();
    }
}
