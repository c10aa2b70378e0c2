package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Doing an assigned workout (url_base_workout_V2, workouts/assigned/{id}): the member's copy of a
 * template (Workouts' assignedWorkouts) with its exercises as blocks, each with its state (1
 * pending, 2 validated, 3 cancelled with a reason); the member saves its order and contents,
 * finishes it and rates it, and saves it to "my workouts"; a workout the member records on their own
 * ("created") starts empty here. Only the member it is assigned to reaches it.
 */
final class WorkoutDo {

    private WorkoutDo() {
    }

    static void register(StubServer s) {
        s.route("GET", "/workout_V2/workouts/assigned/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = assigned(s, call);
            if (w == null) return StubServer.error(404, 404, "No such workout.");
            JsonObject dto = new JsonObject();
            dto.add("name", w.get("name"));
            if (w.has("image")) dto.add("image", w.get("image"));
            dto.add("detail", blocks(s, w));
            dto.addProperty("isFinished", w.has("finished") && w.get("finished").getAsBoolean());
            return StubServer.ok(dto);
        });

        // A workout the member records on their own: the one left unfinished, else a new empty one.
        s.route("POST", "/workout_V2/workouts/created", call -> {
            if (call.session == null) return Booking.unauthorized();
            int member = Booking.memberId(call);
            JsonObject session = null;
            for (JsonElement e : Booking.array(s, "assignedWorkouts")) {
                JsonObject w = e.getAsJsonObject();
                if (w.has("created") && w.get("assignedTo").getAsInt() == member
                        && !(w.has("finished") && w.get("finished").getAsBoolean())) session = w;
            }
            if (session == null) {
                session = new JsonObject();
                session.addProperty("id", UUID.randomUUID().toString());
                session.addProperty("name", "");
                session.addProperty("assignedTo", member);
                session.addProperty("created", true);
                session.add("blocks", new JsonArray());
                Booking.array(s, "assignedWorkouts").add(session);
            }
            JsonObject value = new JsonObject();
            value.add("id", session.get("id"));
            return StubServer.ok(value);
        });

        // The member drops one of their workouts (a recorded one they cancel).
        s.route("DELETE", "/workout_V2/workouts/assigned/([^/]+)", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = assigned(s, call);
            if (w == null) return StubServer.error(404, 404, "No such workout.");
            Booking.array(s, "assignedWorkouts").remove(w);
            return StubServer.ok(null);
        });

        // The state of the exercise at a position: validated, cancelled (with its reason) or pending.
        s.route("PUT", "/workout_V2/workouts/assigned/([^/]+)/validation", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = assigned(s, call);
            if (w == null) return StubServer.error(404, 404, "No such workout.");
            if (w.has("finished") && w.get("finished").getAsBoolean()) {
                return StubServer.error(409, 409, "The workout is finished.");
            }
            JsonArray blocks = blocks(s, w);
            int position;
            int state;
            try {
                position = Integer.parseInt(call.bodyString("position"));
                state = Integer.parseInt(call.bodyString("idStateExercise"));
            } catch (NumberFormatException e) {
                return StubServer.error(400, 400, "A position and a state are needed.");
            }
            if (position < 0 || position >= blocks.size() || state < 1 || state > 3) {
                return StubServer.error(400, 400, "No such exercise or state.");
            }
            JsonObject block = blocks.get(position).getAsJsonObject();
            block.addProperty("idStateExercise", state);
            String reason = call.bodyString("cancellationReason");
            if (state == 3 && !reason.isEmpty()) block.addProperty("cancellationReason", reason);
            else block.remove("cancellationReason");
            return StubServer.ok(null);
        });

        // The workout's exercises as the member left them (order, series, states).
        s.route("PUT", "/workout_V2/workouts/assigned/([^/]+)/blocks", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = assigned(s, call);
            if (w == null) return StubServer.error(404, 404, "No such workout.");
            if (call.body == null || !call.body.isJsonArray()) return StubServer.error(400, 400, "A list of exercises is needed.");
            w.add("blocks", call.body.getAsJsonArray().deepCopy());
            return StubServer.ok(null);
        });

        // Finishing keeps the rating, and the rating's photo, when given (a later one replaces it).
        s.route("POST", "/workout_V2/workouts/assigned/([^/]+)/finish", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = assigned(s, call);
            if (w == null) return StubServer.error(404, 404, "No such workout.");
            w.addProperty("finished", true);
            String rating = call.bodyString("rating");
            if (!rating.isEmpty()) {
                int value = Integer.parseInt(rating);
                if (value < 1 || value > 5) return StubServer.error(400, 400, "A rating goes from 1 to 5.");
                w.addProperty("rating", value);
            }
            String photo = call.bodyString("base64photo").replaceAll("\\s", "");
            if (!photo.isEmpty()) {
                w.addProperty("ratingImage", s.keepImage("rating-" + Booking.memberId(call), photo));
            }
            JsonObject value = new JsonObject();
            value.add("id", w.get("id"));
            return StubServer.ok(value);
        });

        // Saving the workout to "my workouts": a template of the member's own (Workouts'
        // "workouts", in the self-assigned list), named, with its photo and favourite mark, made
        // of the workout's exercises as they stand.
        s.route("POST", "/workout_V2/workouts/assigned/([^/]+)/mytemplates", call -> {
            if (call.session == null) return Booking.unauthorized();
            JsonObject w = assigned(s, call);
            if (w == null) return StubServer.error(404, 404, "No such workout.");
            String name = call.bodyString("name").trim();
            if (name.isEmpty()) return StubServer.error(400, 400, "The name is required.");
            int member = Booking.memberId(call);
            JsonObject template = new JsonObject();
            template.addProperty("id", UUID.randomUUID().toString());
            template.addProperty("name", name);
            template.addProperty("ownerId", member);
            template.addProperty("dateCreated", LocalDateTime.now().withNano(0).toString());
            template.add("favoriteOf", new JsonArray());
            if (call.bodyString("isFavorite").equals("true")) template.getAsJsonArray("favoriteOf").add(member);
            String photo = call.bodyString("base64photo").replaceAll("\\s", "");
            if (!photo.isEmpty()) {
                template.addProperty("image", s.keepImage("workout-" + member, photo));
            }
            JsonArray exercises = new JsonArray();
            if (w.has("blocks")) {
                for (JsonElement e : w.getAsJsonArray("blocks")) exercises.add(exerciseOf(s, e.getAsJsonObject()));
            } else {
                exercises = w.getAsJsonArray("exercises").deepCopy();
            }
            template.add("exercises", exercises);
            Booking.array(s, "workouts").add(template);
            // A recorded workout is done once it is kept among the member's own.
            if (w.has("created")) w.addProperty("finished", true);
            return StubServer.ok(null);
        });
    }

    /** The exercise a block holds: its id in "exercises" (by its number), else its name. */
    private static String exerciseOf(StubServer s, JsonObject block) {
        for (JsonElement x : Booking.array(s, "exercises")) {
            JsonObject exercise = x.getAsJsonObject();
            if (block.has("idExercise") && exercise.has("idExercise")
                    && exercise.get("idExercise").getAsString().equals(block.get("idExercise").getAsString())) {
                return exercise.get("id").getAsString();
            }
        }
        return block.get("name").getAsString();
    }

    /** The member's own assigned workout named in the path. */
    private static JsonObject assigned(StubServer s, StubServer.Call call) {
        for (JsonElement e : Booking.array(s, "assignedWorkouts")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("id").getAsString().equals(call.path.group(1))
                    && w.has("assignedTo") && w.get("assignedTo").getAsInt() == Booking.memberId(call)) {
                return w;
            }
        }
        return null;
    }

    /** The workout's exercises as blocks (WorkoutBlockDetail), made from the template's on first use. */
    private static JsonArray blocks(StubServer s, JsonObject w) {
        if (!w.has("blocks")) {
            JsonArray blocks = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("exercises")) {
                JsonObject block = new JsonObject();
                JsonObject exercise = null;
                for (JsonElement x : Booking.array(s, "exercises")) {
                    if (x.getAsJsonObject().get("id").getAsString().equals(e.getAsString())) exercise = x.getAsJsonObject();
                }
                block.addProperty("name", exercise == null ? e.getAsString() : exercise.get("name").getAsString());
                if (exercise != null && exercise.has("idExercise")) block.add("idExercise", exercise.get("idExercise"));
                block.addProperty("idStateExercise", 1);
                block.add("series", new JsonArray());
                blocks.add(block);
            }
            w.add("blocks", blocks);
        }
        return w.getAsJsonArray("blocks");
    }
}
