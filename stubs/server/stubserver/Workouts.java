/*
 * Serves the workout and program routes from in-memory JSON arrays held by the stub server and
 * reached through Booking.array, such as workouts, routineTemplates, exercises, programs and
 * assignedWorkouts. Each route first turns away a call without a session, then finds its item by
 * the id in the path and checks it against the caller's member id. Items with no owner and the
 * member's own are visible, while an item carrying assignedTo is visible only to that member.
 * Assigning a program copies it under a new id and adds a copy of each event's workout to
 * assignedWorkouts, with an id made from the program's id and the event's id.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * The workout server (url_base_workout_V2): the center's and the member's own workout templates,
 * the exercises with each member's done series (exercise history), and the training programs:
 * templates the member assigns to themselves (an assigned copy with its own id), favourites per
 * member, saving a program to "my workouts" (a member-owned template), validating its events and
 * finalizing it, deleting one's own program.
 */
final class Workouts {

    /** SelfAssignedWorkoutType ids. */
    static final int TYPE_WORKOUTS = 1;
    static final int TYPE_PROGRAMS = 3;
    static final int TYPE_ROUTINES = 2;

    /** ProgramItemState ids. */
    static final int ITEM_COMPLETED = 1;

    private Workouts() {
    }

    static void register(StubServer s) {
        s.route("GET", "/workout_V2/workouts/selfassigned", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : Booking.array(s, "workouts")) {
                JsonObject w = e.getAsJsonObject();
                if (!visible(w, call)) continue;
                out.add(listItem(w, call, TYPE_WORKOUTS, w.getAsJsonArray("exercises").size()));
            }
            // The center's routine templates (Training.java takes one as the member's routine).
            for (JsonElement e : Booking.array(s, "routineTemplates")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject dto = new JsonObject();
                dto.addProperty("id", r.get("idWorkoutHeader").getAsString());
                dto.add("name", r.get("name"));
                dto.addProperty("detailsCount", r.getAsJsonArray("sessions").size());
                dto.addProperty("type", TYPE_ROUTINES);
                dto.add("objective", r.get("objective"));
                out.add(dto);
            }
            return StubServer.ok(out);
        });

        s.route("GET", "/workout_V2/workouts/tags", call -> {
            if (call.session == null) return Booking.unauthorized();
            return StubServer.ok(Booking.array(s, "workoutTags"));
        });

        s.route("GET", "/workout_V2/workouts/templates/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = byId(Booking.array(s, "workouts"), call.path.group(1));
            if (w == null || !visible(w, call)) return StubServer.error(404, 404, "No such workout.");
            return StubServer.ok(workoutDto(s, w, call));
        });

        // Assigning a workout template gives the member their own copy of it (assignedWorkouts).
        s.route("POST", "/workout_V2/workouts/templates/([^/]+)/assign", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = byId(Booking.array(s, "workouts"), call.path.group(1));
            if (w == null || !visible(w, call)) return StubServer.error(404, 404, "No such workout.");
            JsonObject copy = w.deepCopy();
            copy.addProperty("id", UUID.randomUUID().toString());
            copy.addProperty("assignedTo", Booking.memberId(call));
            copy.addProperty("templateId", w.get("id").getAsString());
            copy.remove("favoriteOf");
            Booking.array(s, "assignedWorkouts").add(copy);
            JsonObject value = new JsonObject();
            value.addProperty("id", copy.get("id").getAsString());
            return StubServer.ok(value);
        });

        // A workout the member sees, marked a favourite of theirs or not.
        s.route("PUT", "/workout_V2/workouts/templates/([^/]+)/favorite", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = byId(Booking.array(s, "workouts"), call.path.group(1));
            if (w == null || !visible(w, call)) return StubServer.error(404, 404, "No such workout.");
            setFavorite(w, call, call.bodyString("isFavorite").equals("true"));
            return StubServer.ok(null);
        });

        // The member's own workout renamed (its description and favourite mark with it).
        s.route("PUT", "/workout_V2/workouts/templates/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = byId(Booking.array(s, "workouts"), call.path.group(1));
            if (w == null || !isOwn(w, call)) return StubServer.error(404, 404, "No such workout of yours.");
            String name = call.bodyString("name").trim();
            if (name.isEmpty()) return StubServer.error(400, 400, "The name is required.");
            w.addProperty("name", name);
            w.addProperty("description", call.bodyString("description"));
            setFavorite(w, call, call.bodyString("isFavorite").equals("true"));
            // A new photo is kept with the other pictures.
            String photo = call.bodyString("base64photo").replaceAll("\\s", "");
            if (!photo.isEmpty()) {
                w.addProperty("image", s.keepImage("workout-" + Booking.memberId(call), photo));
            }
            return StubServer.ok(null);
        });

        s.route("DELETE", "/workout_V2/workouts/templates/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = byId(Booking.array(s, "workouts"), call.path.group(1));
            if (w == null || !isOwn(w, call)) return StubServer.error(404, 404, "No such workout of yours.");
            Booking.array(s, "workouts").remove(w);
            return StubServer.ok(null);
        });

        // The exercise bank: the exercises of a kind (type, 0 for all) whose name holds the search.
        s.route("GET", "/workout_V2/exercises/bank", call -> {
            if (call.session == null) return Booking.unauthorized();
            int type;
            try {
                type = Integer.parseInt(Booking.query(call, "type"));
            } catch (NumberFormatException e) {
                return StubServer.error(400, 400, "A kind of exercise is needed.");
            }
            String name = Booking.query(call, "name").trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : Booking.array(s, "exercises")) {
                JsonObject exercise = e.getAsJsonObject();
                if (!exercise.has("type")) continue;
                if (type != 0 && exercise.get("type").getAsInt() != type) continue;
                if (!exercise.get("name").getAsString().toLowerCase().contains(name)) continue;
                JsonObject item = new JsonObject();
                item.add("title", exercise.get("name"));
                item.add("id", exercise.get("idExercise"));
                item.add("typeWorkout", exercise.get("type"));
                if (exercise.has("muscleGroup")) item.add("muscleGroup", exercise.get("muscleGroup"));
                if (exercise.has("description")) item.add("description", exercise.get("description"));
                out.add(item);
            }
            JsonObject bank = new JsonObject();
            bank.addProperty("version", Booking.array(s, "exercises").size());
            bank.add("exercises", out);
            return StubServer.ok(bank);
        });

        s.route("GET", "/workout_V2/exercises/([^/]+)/history", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject exercise = exercise(s, call.path.group(1));
            if (exercise == null) return StubServer.error(404, 404, "No such exercise.");
            JsonArray out = new JsonArray();
            for (JsonElement e : exercise.getAsJsonArray("history")) {
                JsonObject serie = e.getAsJsonObject();
                if (serie.get("idUser").getAsInt() != Booking.memberId(call)) continue;
                JsonObject dto = serie.deepCopy();
                dto.remove("idUser");
                out.add(dto);
            }
            return StubServer.ok(out);
        });

        // The list is registered before the "programs/{id}" routes, which would match it too.
        s.route("GET", "/workout_V2/programs/selfassigned", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : Booking.array(s, "programs")) {
                JsonObject p = e.getAsJsonObject();
                if (!visible(p, call) || p.has("assignedTo")) continue;
                out.add(listItem(p, call, TYPE_PROGRAMS, p.getAsJsonArray("items").size()));
            }
            return StubServer.ok(out);
        });

        s.route("GET", "/workout_V2/programs/templates/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = template(s, call);
            return p == null ? StubServer.error(404, 404, "No such program.") : StubServer.ok(programDto(p, call));
        });

        s.route("POST", "/workout_V2/programs/templates/([^/]+)/assign", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = template(s, call);
            if (p == null) return StubServer.error(404, 404, "No such program.");
            JsonObject copy = p.deepCopy();
            copy.addProperty("id", UUID.randomUUID().toString());
            copy.addProperty("assignedTo", Booking.memberId(call));
            copy.addProperty("templateId", p.get("id").getAsString());
            // Each event with a workout gets the member's own copy of it (WorkoutDo serves it).
            for (JsonElement week : copy.getAsJsonArray("items")) {
                for (JsonElement day : week.getAsJsonObject().getAsJsonArray("days")) {
                    for (JsonElement e : day.getAsJsonObject().getAsJsonArray("items")) {
                        JsonObject item = e.getAsJsonObject();
                        JsonObject w = item.has("workout") ? byId(Booking.array(s, "workouts"), item.get("workout").getAsString()) : null;
                        if (w == null) continue;
                        JsonObject workout = w.deepCopy();
                        workout.addProperty("id", copy.get("id").getAsString() + "-" + item.get("id").getAsString());
                        workout.addProperty("assignedTo", Booking.memberId(call));
                        workout.remove("favoriteOf");
                        Booking.array(s, "assignedWorkouts").add(workout);
                        item.addProperty("idWorkout", workout.get("id").getAsString());
                    }
                }
            }
            Booking.array(s, "programs").add(copy);
            JsonObject value = new JsonObject();
            value.addProperty("value", copy.get("id").getAsString());
            return StubServer.ok(value);
        });

        s.route("GET", "/workout_V2/programs/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = assigned(s, call);
            return p == null ? StubServer.error(404, 404, "No such program.") : StubServer.ok(programDto(p, call));
        });

        s.route("DELETE", "/workout_V2/programs/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonArray programs = Booking.array(s, "programs");
            for (int i = 0; i < programs.size(); i++) {
                JsonObject p = programs.get(i).getAsJsonObject();
                if (!p.get("id").getAsString().equals(call.path.group(1))) continue;
                // Only the member's own programs (saved or assigned) can be deleted.
                if (!isOwn(p, call) && !isAssignedTo(p, call)) return StubServer.error(403, 403, "Not your program.");
                programs.remove(i);
                return StubServer.ok(null);
            }
            return StubServer.error(404, 404, "No such program.");
        });

        s.route("PUT", "/workout_V2/programs/([^/]+)/favorite", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = byId(Booking.array(s, "programs"), call.path.group(1));
            if (p == null || !visible(p, call)) return StubServer.error(404, 404, "No such program.");
            JsonArray favoriteOf = p.has("favoriteOf") ? p.getAsJsonArray("favoriteOf") : new JsonArray();
            p.add("favoriteOf", favoriteOf);
            int member = Booking.memberId(call);
            boolean favorite = call.body != null && call.body.getAsJsonObject().get("value").getAsBoolean();
            for (int i = favoriteOf.size() - 1; i >= 0; i--) {
                if (favoriteOf.get(i).getAsInt() == member) favoriteOf.remove(i);
            }
            if (favorite) favoriteOf.add(member);
            return StubServer.ok(null);
        });

        s.route("POST", "/workout_V2/programs/([^/]+)/mytemplates", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = byId(Booking.array(s, "programs"), call.path.group(1));
            if (p == null || !visible(p, call)) return StubServer.error(404, 404, "No such program.");
            String name = call.bodyString("name").trim();
            if (name.isEmpty()) return StubServer.error(400, 400, "The name is required.");
            JsonObject copy = p.deepCopy();
            copy.addProperty("id", UUID.randomUUID().toString());
            copy.addProperty("name", name);
            copy.addProperty("ownerId", Booking.memberId(call));
            copy.remove("assignedTo");
            copy.add("favoriteOf", new JsonArray());
            if (call.bodyString("isFavorite").equals("true")) copy.getAsJsonArray("favoriteOf").add(Booking.memberId(call));
            copy.addProperty("dateCreated", LocalDateTime.now().withNano(0).toString());
            Booking.array(s, "programs").add(copy);
            return StubServer.ok(null);
        });

        s.route("GET", "/workout_V2/programs/([^/]+)/events/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = assigned(s, call);
            JsonObject event = p == null ? null : event(p, call.path.group(2));
            return event == null ? StubServer.error(404, 404, "No such event.") : StubServer.ok(event);
        });

        s.route("POST", "/workout_V2/programs/([^/]+)/events", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = assigned(s, call);
            JsonObject event = p == null ? null : event(p, call.bodyString("id"));
            if (event == null) return StubServer.error(404, 404, "No such event.");
            event.addProperty("name", call.bodyString("name"));
            event.add("status", call.body.getAsJsonObject().get("status"));
            // When and how long it was done, and how far (an activity done in its place).
            for (String key : new String[] {"date", "duration", "distance", "distanceType"}) {
                JsonElement value = call.body.getAsJsonObject().get(key);
                if (value != null && !value.isJsonNull()) event.add(key, value);
            }
            return StubServer.ok(null);
        });

        s.route("POST", "/workout_V2/programs/([^/]+)/events/validate", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = assigned(s, call);
            JsonObject event = p == null ? null : event(p, call.bodyString("itemId"));
            if (event == null) return StubServer.error(404, 404, "No such event.");
            event.add("status", call.body.getAsJsonObject().get("status"));
            event.addProperty("validated", call.bodyString("validated").equals("true"));
            String reason = call.bodyString("cancellationReason");
            if (!reason.isEmpty()) event.addProperty("cancellationReason", reason);
            else event.remove("cancellationReason");
            return StubServer.ok(null);
        });

        s.route("POST", "/workout_V2/programs/([^/]+)/finalize", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject p = assigned(s, call);
            if (p == null) return StubServer.error(404, 404, "No such program.");
            p.addProperty("status", ITEM_COMPLETED);
            p.addProperty("validated", call.bodyString("validated").equals("true"));
            return StubServer.ok(null);
        });
    }

    /** The center's templates (no owner) and the member's own ones. */
    private static boolean visible(JsonObject item, StubServer.Call call) {
        if (item.has("assignedTo")) return isAssignedTo(item, call);
        return !item.has("ownerId") || isOwn(item, call);
    }

    private static boolean isOwn(JsonObject item, StubServer.Call call) {
        return item.has("ownerId") && item.get("ownerId").getAsInt() == Booking.memberId(call);
    }

    private static boolean isAssignedTo(JsonObject item, StubServer.Call call) {
        return item.has("assignedTo") && item.get("assignedTo").getAsInt() == Booking.memberId(call);
    }

    private static boolean isFavorite(JsonObject item, StubServer.Call call) {
        if (!item.has("favoriteOf")) return false;
        for (JsonElement e : item.getAsJsonArray("favoriteOf")) {
            if (e.getAsInt() == Booking.memberId(call)) return true;
        }
        return false;
    }

    private static void setFavorite(JsonObject item, StubServer.Call call, boolean favorite) {
        JsonArray favoriteOf = item.has("favoriteOf") ? item.getAsJsonArray("favoriteOf") : new JsonArray();
        item.add("favoriteOf", favoriteOf);
        favoriteOf.remove(new com.google.gson.JsonPrimitive(Booking.memberId(call)));
        if (favorite) favoriteOf.add(Booking.memberId(call));
    }

    private static JsonObject template(StubServer s, StubServer.Call call) {
        JsonObject p = byId(Booking.array(s, "programs"), call.path.group(1));
        return p != null && !p.has("assignedTo") && visible(p, call) ? p : null;
    }

    private static JsonObject assigned(StubServer s, StubServer.Call call) {
        JsonObject p = byId(Booking.array(s, "programs"), call.path.group(1));
        return p != null && isAssignedTo(p, call) ? p : null;
    }

    /** A SelfAssignedWorkoutDto / SelfAssignedProgramDto. */
    private static JsonObject listItem(JsonObject item, StubServer.Call call, int type, int count) {
        JsonObject dto = new JsonObject();
        dto.add("id", item.get("id"));
        dto.add("name", item.get("name"));
        if (item.has("image")) dto.add("image", item.get("image"));
        dto.addProperty("isFavorite", isFavorite(item, call));
        if (item.has("dateCreated")) dto.add("dateCreated", item.get("dateCreated"));
        dto.addProperty("detailsCount", count);
        dto.addProperty("isMemberTemplate", isOwn(item, call));
        dto.addProperty("type", type);
        if (item.has("tags")) dto.add("tags", item.get("tags"));
        return dto;
    }

    /** A WorkoutDataDto: the workout's exercises (WorkoutBlockDetail) in their order. */
    private static JsonObject workoutDto(StubServer s, JsonObject w, StubServer.Call call) {
        JsonObject dto = new JsonObject();
        dto.add("name", w.get("name"));
        dto.addProperty("isFavorite", isFavorite(w, call));
        if (w.has("description")) dto.add("description", w.get("description"));
        if (w.has("image")) dto.add("image", w.get("image"));
        JsonArray detail = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("exercises")) {
            JsonObject exercise = byId(Booking.array(s, "exercises"), e.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("name", exercise == null ? e.getAsString() : exercise.get("name").getAsString());
            if (exercise != null && exercise.has("idExercise")) item.addProperty("idExercise", exercise.get("idExercise").getAsString());
            detail.add(item);
        }
        dto.add("detail", detail);
        return dto;
    }

    /** A ZenvoDexDto. */
    private static JsonObject programDto(JsonObject p, StubServer.Call call) {
        JsonObject dto = new JsonObject();
        dto.add("id", p.get("id"));
        dto.add("name", p.get("name"));
        if (p.has("image")) dto.add("image", p.get("image"));
        dto.addProperty("isFavorite", isFavorite(p, call));
        dto.add("items", p.get("items"));
        return dto;
    }

    /** A planned item of the program, looked up through its weeks and days. */
    private static JsonObject event(JsonObject p, String id) {
        for (JsonElement week : p.getAsJsonArray("items")) {
            for (JsonElement day : week.getAsJsonObject().getAsJsonArray("days")) {
                JsonObject item = byId(day.getAsJsonObject().getAsJsonArray("items"), id);
                if (item != null) return item;
            }
        }
        return null;
    }

    /** An exercise by its id or its number (idExercise, as the workouts' exercises carry it). */
    private static JsonObject exercise(StubServer s, String id) {
        JsonObject exercise = byId(Booking.array(s, "exercises"), id);
        if (exercise != null) return exercise;
        for (JsonElement e : Booking.array(s, "exercises")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("idExercise") && o.get("idExercise").getAsString().equals(id)) return o;
        }
        return null;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
