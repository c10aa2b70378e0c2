package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Health tests beside Cooper and strength (in Diary.java): the member's PAR-Q answers and the
 * member's rows of the follow-up, Microfit and nutrition-analysis tests (downloadable reports) and
 * of the VO2 max test and the body measurements, each from its seed list ("healthReports" by kind, "parqTests"), the Rockport
 * and flexibility tests with their categories ("rockportTests"/"rockportLegend",
 * "flexibilityTests"/"flexibilityLegend"), the blood pressure readings with theirs
 * ("bloodpressureTests"/"bloodpressureLegend"); a weighing
 * the member enters by hand or weighs on the smart scale joins their weighings (the history in Diary.java); the diet's menu of
 * a day (read in Diary.java), the diet's data-protection consent and the intakes the member marks
 * as taken.
 */
final class Health {

    private Health() {
    }

    static void register(StubServer s) {
        registerWeighings(s);
        registerDiet(s);
        s.route("GET", "/members/health/users/([0-9]+)/tests/(tracing|microfit|nutrition|vo2|measurements)", call -> {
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
        s.route("GET", "/members/health/users/([0-9]+)/tests/(rockport|flexibility|bloodpressure)", call -> {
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

    /** A body-composition weighing's muscle and fat (kg) by body part. */
    private static final String[] SEGMENTS = {"muscleKgTrunk", "bodyFatKgTrunk", "muscleKgLeftArm", "bodyFatKgLeftArm",
        "muscleKgRightArm", "bodyFatKgRightArm", "muscleKgLeftLeg", "bodyFatKgLeftLeg", "muscleKgRightLeg", "bodyFatKgRightLeg"};

    static void registerWeighings(StubServer s) {
        s.route("GET", "/members/health/weights/last", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject last = null;
            for (JsonElement e : s.data.getAsJsonArray("weighings")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("idUser").getAsInt() != idUser(call)) continue;
                if (last == null || w.get("dateScaleUTC").getAsString().compareTo(last.get("dateScaleUTC").getAsString()) > 0) last = w;
            }
            if (last == null) return StubServer.error(404, 404, "No weighing yet.");
            JsonObject out = new JsonObject();
            out.add("weight", last.get("weight"));
            out.add("massFat", last.has("massFat") ? last.get("massFat") : new com.google.gson.JsonPrimitive(0));
            out.add("massMuscle", last.has("massMuscle") ? last.get("massMuscle") : new com.google.gson.JsonPrimitive(0));
            out.add("imc", last.has("imc") ? last.get("imc") : new com.google.gson.JsonPrimitive(0));
            out.addProperty("date", last.get("dateScaleUTC").getAsString());
            return StubServer.ok(out);
        });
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
            // Entered by hand (type 5): the BMI from the weight and height when the member gave none,
            // the time of day it was entered.
            double height = in.has("height") ? in.get("height").getAsDouble() / 100 : 0;
            double imc = in.has("imc") ? in.get("imc").getAsDouble() : 0;
            w.addProperty("imc", imc == 0 && height > 0 ? Math.round(weight / (height * height) * 10) / 10.0 : imc);
            w.addProperty("dateScaleUTC", in.get("date").getAsString() + "T"
                    + java.time.LocalTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss")));
            w.addProperty("weighingType", 5);
            s.data.getAsJsonArray("weighings").add(w);
            return new StubServer.Reply(200, null);
        });
        // A weighing on the classic smart scale (type 7): the scale's values as they come.
        s.route("POST", "/members/health/weights/scale", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject in = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
            double weight = in.has("weight") ? in.get("weight").getAsDouble() : 0;
            if (weight < 20 || weight > 300 || !in.has("dateScaleUTC")) return StubServer.error(400, 400, "A weight and a date are needed.");
            JsonObject w = new JsonObject();
            w.addProperty("idUser", idUser(call));
            w.addProperty("id", "w-" + java.util.UUID.randomUUID());
            for (String k : new String[] {"weight", "massFat", "massMuscle", "adiposity", "massBone", "water", "tmb", "imc", "dateScaleUTC"}) {
                if (in.has(k)) w.add(k, in.get(k));
            }
            w.addProperty("weighingType", 7);
            w.addProperty("dailyCalories", in.has("dailyCalories") ? in.get("dailyCalories").getAsInt() : 0);
            s.data.getAsJsonArray("weighings").add(w);
            return new StubServer.Reply(200, null);
        });
        // A weighing on the body-composition scale (type 8), weighed now: its make-up as the app
        // estimated it (fat and water in %, muscle and bone in kg, the visceral fat level).
        s.route("POST", "/members/health/weights/bodycomposition", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject in = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
            double weight = in.has("weight") ? in.get("weight").getAsDouble() : 0;
            if (weight < 20 || weight > 300) return StubServer.error(400, 400, "A weight is needed.");
            JsonObject w = new JsonObject();
            w.addProperty("idUser", idUser(call));
            w.addProperty("id", "w-" + java.util.UUID.randomUUID());
            w.addProperty("weight", weight);
            String[][] names = {{"bodyFatPercentage", "massFat"}, {"muscleMass", "massMuscle"}, {"visceralFat", "adiposity"},
                {"boneMass", "massBone"}, {"percentageWater", "water"}, {"basalMetabolism", "tmb"}, {"imc", "imc"}};
            for (String[] n : names) w.addProperty(n[1], in.has(n[0]) ? Math.round(in.get(n[0]).getAsDouble() * 10) / 10.0 : 0);
            w.addProperty("dateScaleUTC", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
            for (String k : SEGMENTS) if (in.has(k)) w.add(k, in.get(k));
            if (in.has("gender")) w.add("gender", in.get("gender"));
            if (in.has("age")) w.add("age", in.get("age"));
            w.addProperty("weighingType", 8);
            s.data.getAsJsonArray("weighings").add(w);
            return new StubServer.Reply(200, null);
        });
        // One body-composition weighing of the member, read back under the app's names (the
        // history's massFat, adiposity, ... as bodyFatPercentage, visceralFat, ...), with its
        // make-up by body part; the member's gender when the weighing doesn't carry it.
        s.route("GET", "/members/health/weights/([^/]+)/bodycomposition", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("weighings")) {
                JsonObject w = e.getAsJsonObject();
                if (!w.get("id").getAsString().equals(call.path.group(1)) || w.get("idUser").getAsInt() != idUser(call)) continue;
                if (w.get("weighingType").getAsInt() != 8) return StubServer.error(404, 404, "Not a body-composition weighing.");
                JsonObject out = new JsonObject();
                String[][] names = {{"weight", "weight"}, {"bodyFatPercentage", "massFat"}, {"muscleMass", "massMuscle"}, {"visceralFat", "adiposity"},
                    {"boneMass", "massBone"}, {"percentageWater", "water"}, {"basalMetabolism", "tmb"}, {"imc", "imc"}, {"age", "age"}};
                for (String[] n : names) if (w.has(n[1])) out.add(n[0], w.get(n[1]));
                for (String k : SEGMENTS) if (w.has(k)) out.add(k, w.get(k));
                JsonObject personal = Settings.personalData(s, call.session.getAsJsonObject("member"));
                out.add("gender", w.has("gender") ? w.get("gender") : personal.has("gender") ? personal.get("gender") : new com.google.gson.JsonPrimitive(0));
                return StubServer.ok(out);
            }
            return StubServer.error(404, 404, "No such weighing.");
        });
    }

    /**
     * The member marks an intake of today's diet as taken: it stays marked in that day's menu
     * (the diet's "validated" intakes by date), and counts in the day's kcal taken.
     */
    static void registerDiet(StubServer s) {
        // A diet made from the member's data: the day's kcal from the resting energy (Mifflin-St
        // Jeor) times the activity level, less for losing fat, more for gaining muscle; four
        // intakes on training days and a tenth less on rest days. It replaces the member's diet.
        s.route("POST", "/members/diet/generate", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject in = call.body != null && call.body.isJsonObject() ? call.body.getAsJsonObject() : new JsonObject();
            int gender = in.has("gender") ? in.get("gender").getAsInt() : -1;
            int activity = in.has("activityLevel") ? in.get("activityLevel").getAsInt() : 0;
            int goal = in.has("fitnessGoal") ? in.get("fitnessGoal").getAsInt() : 0;
            int schedule = in.has("workoutSchedule") ? in.get("workoutSchedule").getAsInt() : 0;
            double weight = in.has("weight") ? in.get("weight").getAsDouble() : 0;
            int height = in.has("height") ? in.get("height").getAsInt() : 0;
            String pattern = call.session.getAsJsonObject("member").getAsJsonObject("settings")
                    .getAsJsonObject("regionalConfiguration").get("date").getAsString();
            java.time.LocalDate birth;
            try {
                birth = java.time.LocalDate.parse(in.get("birthdate").getAsString(), java.time.format.DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException e) {
                return StubServer.error(400, 6011, "The birth date can't be read.");
            }
            int age = java.time.Period.between(birth, java.time.LocalDate.now()).getYears();
            if (gender < 0 || gender > 1 || activity < 1 || activity > 4 || goal < 1 || goal > 2 || schedule < 1 || schedule > 2
                    || weight < 20 || weight > 300 || height < 100 || height > 250 || age < 14) {
                return StubServer.error(400, 6012, "The diet can't be made from these data.");
            }
            double rest = 10 * weight + 6.25 * height - 5 * age + (gender == 0 ? 5 : -161);
            double kcal = rest * new double[] {1.2, 1.375, 1.55, 1.725}[activity - 1] * (goal == 1 ? 0.85 : 1.1);
            JsonObject menu = new JsonObject();
            menu.addProperty("observation", "Made from your data on " + java.time.LocalDate.now() + ".");
            menu.add("workoutDiet", generatedDay(kcal, 100, schedule));
            menu.add("restDiet", generatedDay(kcal * 0.9, 200, schedule));
            JsonObject diet = new JsonObject();
            diet.addProperty("idUser", idUser(call));
            diet.addProperty("acceptedLOPD", true);
            JsonArray days = new JsonArray();
            for (String d : new String[] {"MONDAY", "WEDNESDAY", "FRIDAY"}) days.add(d);
            diet.add("trainingDays", days);
            diet.add("menu", menu);
            JsonArray diets = s.data.getAsJsonArray("diets");
            for (int i = diets.size() - 1; i >= 0; i--) {
                if (diets.get(i).getAsJsonObject().get("idUser").getAsInt() == idUser(call)) diets.remove(i);
            }
            diets.add(diet);
            return StubServer.ok(new JsonObject());
        });
        s.route("POST", "/members/diet/lopd", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("diets")) {
                JsonObject diet = e.getAsJsonObject();
                if (diet.get("idUser").getAsInt() != idUser(call)) continue;
                diet.addProperty("acceptedLOPD", true);
                return new StubServer.Reply(200, null);
            }
            return StubServer.error(404, 404, "The member has no diet.");
        });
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

    /** A generated day of [kcal]: breakfast, lunch, snack and dinner, their ids from [firstId]. */
    private static JsonObject generatedDay(double kcal, int firstId, int schedule) {
        String[][] intakes = schedule == 1
            ? new String[][] {{"Breakfast", "07:30", "0.25"}, {"Lunch", "13:30", "0.35"}, {"Snack", "17:30", "0.10"}, {"Dinner", "21:00", "0.30"}}
            : new String[][] {{"Breakfast", "08:30", "0.25"}, {"Lunch", "13:00", "0.30"}, {"Snack", "18:30", "0.15"}, {"Dinner", "21:30", "0.30"}};
        JsonObject day = new JsonObject();
        day.addProperty("kcalsObjetive", Math.round(kcal));
        JsonArray list = new JsonArray();
        for (int i = 0; i < intakes.length; i++) {
            double share = kcal * Double.parseDouble(intakes[i][2]);
            JsonObject intake = new JsonObject();
            intake.addProperty("id", firstId + i);
            intake.addProperty("name", intakes[i][0]);
            intake.addProperty("time", intakes[i][1]);
            intake.addProperty("kcals", Math.round(share));
            // A fifth of the kcal from protein, half from carbohydrates, the rest from fat.
            intake.addProperty("proteins", Math.round(share * 0.2 / 4));
            intake.addProperty("hydratos", Math.round(share * 0.5 / 4));
            intake.addProperty("fats", Math.round(share * 0.3 / 9));
            intake.addProperty("making", "");
            list.add(intake);
        }
        day.add("intakes", list);
        return day;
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
