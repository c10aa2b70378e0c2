package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Health tests beside Cooper and strength (in Diary.java): the member's PAR-Q answers and the
 * member's rows of the follow-up, Microfit and nutrition-analysis tests (downloadable reports) and
 * of the VO2 max test, each from its seed list ("healthReports" by kind, "parqTests"), the Rockport
 * and flexibility tests with their categories ("rockportTests"/"rockportLegend",
 * "flexibilityTests"/"flexibilityLegend"); a weighing
 * the member enters by hand joins their weighings (the history in Diary.java); the diet's menu of
 * a day (read in Diary.java) and the intakes the member marks as taken.
 */
final class Health {

    private Health() {
    }

    static void register(StubServer s) {
        registerWeighings(s);
        registerDiet(s);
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
        s.route("GET", "/members/health/users/([0-9]+)/tests/(rockport|flexibility)", call -> {
            if (call.session == null || Integer.parseInt(call.path.group(1)) != idUser(call)) {
                return StubServer.error(403, 403, "Not this member's tests.");
            }
            JsonArray tests = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray(call.path.group(2) + "Tests")) {
                if (e.getAsJsonObject().get("idUser").getAsInt() == idUser(call)) tests.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("tests", tests);
            out.add("legend", s.data.get(call.path.group(2) + "Legend"));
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

    /**
     * The member marks an intake of today's diet as taken: it stays marked in that day's menu
     * (the diet's "validated" intakes by date), and counts in the day's kcal taken.
     */
    static void registerDiet(StubServer s) {
        s.route("POST", "/members/diet/intakes/validate", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject in = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
            if (!in.has("idIntake") || !in.has("date")) return StubServer.error(400, 400, "An intake and a date are needed.");
            String date = in.get("date").getAsString();
            if (!date.equals(java.time.LocalDate.now().toString())) {
                return StubServer.error(400, 6010, "Only today's intakes can be marked.");
            }
            for (JsonElement e : s.data.getAsJsonArray("diets")) {
                JsonObject diet = e.getAsJsonObject();
                if (diet.get("idUser").getAsInt() != idUser(call) || !diet.has("menu")) continue;
                String kind = in.has("isWorkoutDiet") && !in.get("isWorkoutDiet").getAsBoolean() ? "restDiet" : "workoutDiet";
                int id = in.get("idIntake").getAsInt();
                boolean known = false;
                for (JsonElement intake : diet.getAsJsonObject("menu").getAsJsonObject(kind).getAsJsonArray("intakes")) {
                    known |= intake.getAsJsonObject().get("id").getAsInt() == id;
                }
                if (!known) return StubServer.error(404, 404, "No such intake in the day's diet.");
                if (!diet.has("validated")) diet.add("validated", new JsonObject());
                JsonObject validated = diet.getAsJsonObject("validated");
                if (!validated.has(date)) validated.add(date, new JsonArray());
                JsonArray ids = validated.getAsJsonArray(date);
                if (!ids.contains(new com.google.gson.JsonPrimitive(id))) ids.add(id);
                return new StubServer.Reply(200, null);
            }
            return StubServer.error(404, 404, "The member has no diet.");
        });
    }

    /**
     * The menu of [day] from the diet's weekly menu ("menu"; null without one): each diet's
     * intakes with those marked that day, the kcal taken and each nutrient's share of the diet's kcal.
     */
    static JsonElement menuOfDay(JsonObject diet, String day) {
        if (!diet.has("menu")) return com.google.gson.JsonNull.INSTANCE;
        JsonObject menu = diet.getAsJsonObject("menu").deepCopy();
        JsonArray marked = diet.has("validated") && diet.getAsJsonObject("validated").has(day)
            ? diet.getAsJsonObject("validated").getAsJsonArray(day) : new JsonArray();
        menu.addProperty("date", day);
        for (String kind : new String[] {"workoutDiet", "restDiet"}) {
            JsonObject d = menu.getAsJsonObject(kind);
            double taken = 0, protein = 0, hydrates = 0, fat = 0;
            for (JsonElement e : d.getAsJsonArray("intakes")) {
                JsonObject intake = e.getAsJsonObject();
                boolean done = marked.contains(intake.get("id"));
                intake.addProperty("isValidated", done);
                if (done) taken += intake.get("kcals").getAsDouble();
                protein += intake.get("proteins").getAsDouble() * 4;
                hydrates += intake.get("hydratos").getAsDouble() * 4;
                fat += intake.get("fats").getAsDouble() * 9;
            }
            double all = Math.max(protein + hydrates + fat, 1);
            d.addProperty("kcalsCompleted", taken);
            d.addProperty("proteinPercentage", protein * 100 / all);
            d.addProperty("hydratesPercentage", hydrates * 100 / all);
            d.addProperty("fatPercentage", fat * 100 / all);
        }
        return menu;
    }

    /** The diet a day shows: 0 (training day) on the diet's training weekdays, else 1 (rest day). */
    static int dietPosition(JsonObject diet, String day) {
        String weekday = java.time.LocalDate.parse(day).getDayOfWeek().toString();
        return diet.has("trainingDays") && diet.getAsJsonArray("trainingDays").contains(new com.google.gson.JsonPrimitive(weekday)) ? 0 : 1;
    }

    private static int idUser(StubServer.Call call) {
        return call.session.getAsJsonObject("member").get("idUser").getAsInt();
    }
}
