package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;

/**
 * Training routes: two-factor setup (a TOTP secret per member, checked with RFC 6238 codes), the
 * member's assigned routine (a session of a week and day; validate, cancel or delete an exercise)
 * and the activity calendar (sessions done between two dates, classes and sports logged, notes).
 */
public final class Training {

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private Training() {
    }

    static void register(StubServer s) {
        registerMachines(s);
        Calendar.register(s);
        s.route("GET", "/members/2fa/totp", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            byte[] key = new byte[20];
            new SecureRandom().nextBytes(key);
            String secret = base32(key);
            member(call).addProperty("pendingTotpSecret", secret);
            JsonObject out = new JsonObject();
            out.addProperty("qrCode", "data:image/png;base64," + png("otpauth://totp/TgApp?secret=" + secret));
            out.addProperty("manualCode", secret);
            return StubServer.ok(out);
        });
        s.route("POST", "/members/2fa/totp/validate", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = member(call);
            if (!member.has("pendingTotpSecret")) return StubServer.error(409, 409, "No two-factor setup is under way.");
            String secret = member.get("pendingTotpSecret").getAsString();
            if (!codeMatches(secret, call.bodyString("code"))) return StubServer.error(400, 400, "The code is not valid.");
            member.remove("pendingTotpSecret");
            member.addProperty("totpSecret", secret);
            member.getAsJsonObject("settings").getAsJsonObject("memberPermission").addProperty("isEnabledTOTP2FA", true);
            for (JsonElement a : member.getAsJsonArray("accounts")) a.getAsJsonObject().addProperty("isEnabled2FA", true);
            return new StubServer.Reply(200, null);
        });

        s.route("GET", "/members/users/(\\d+)/onboarding/tasks", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("onboardingTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("idUser").getAsInt() == idUser(call)) out.add(t);
            }
            return StubServer.ok(out);
        });
        s.route("POST", "/members/users/(\\d+)/onboarding/appointments", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonObject body = call.body.getAsJsonObject();
            if (body.get("date").getAsString().isEmpty()) return StubServer.error(400, 400, "No date given.");
            boolean staffKnown = false;
            for (JsonElement e : s.data.getAsJsonArray("staff")) {
                JsonObject st = e.getAsJsonObject();
                if (st.has("idStaff") && st.get("idStaff").getAsInt() == body.get("idStaff").getAsInt()) staffKnown = true;
            }
            if (!staffKnown) return StubServer.error(404, 404, "No such staff member.");
            if (appointmentAt(s, body.get("idStaff").getAsInt(), body.get("date").getAsString()) != null) {
                return StubServer.error(409, 409, "The staff member is booked at that time.");
            }
            JsonObject t = task(s, call, body.get("idOnBoardingTask").getAsInt());
            if (t == null) return StubServer.error(404, 404, "No such task.");
            if (scheduled(t)) return StubServer.error(409, 409, "The task already has an appointment.");
            t.addProperty("dateTimeScheduled", body.get("date").getAsString());
            t.addProperty("idStaff", body.get("idStaff").getAsInt());
            t.addProperty("idStaffAssignTask", t.get("idUser").getAsInt() * 1000 + t.get("idTask").getAsInt());
            t.addProperty("state", 2);
            return new StubServer.Reply(200, null);
        });
        // An induction task's free appointment slots on a day: each staff member's hours not booked
        s.route("GET", "/members/users/(\\d+)/onboarding/tasks/(\\d+)/slots", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            if (task(s, call, Integer.parseInt(call.path.group(2))) == null) return StubServer.error(404, 404, "No such task.");
            String day = queryString(call.query, "date");
            if (day.length() < 10) return StubServer.error(400, 400, "No day given.");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("staff")) {
                JsonObject st = e.getAsJsonObject();
                if (!st.has("idStaff")) continue;
                for (String hour : new String[]{"09:00", "10:00", "11:00", "12:00"}) {
                    String date = day.substring(0, 10) + "T" + hour + ":00Z";
                    if (appointmentAt(s, st.get("idStaff").getAsInt(), date) == null) out.add(slot(st, date));
                }
            }
            return StubServer.ok(out);
        });
        // The appointment a staff assignment stands for
        s.route("GET", "/members/users/(\\d+)/onboarding/assignments/(\\d+)", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("onboardingTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("idUser").getAsInt() == idUser(call) && scheduled(t) && t.has("idStaffAssignTask")
                        && t.get("idStaffAssignTask").getAsString().equals(call.path.group(2))) {
                    JsonArray out = new JsonArray();
                    out.add(slot(staff(s, t.get("idStaff").getAsInt()), t.get("dateTimeScheduled").getAsString()));
                    return StubServer.ok(out);
                }
            }
            return StubServer.error(404, 404, "No such assignment.");
        });
        s.route("POST", "/members/users/(\\d+)/onboarding/appointments/cancel", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonObject body = call.body.getAsJsonObject();
            JsonObject t = task(s, call, body.get("idOnBoardingTask").getAsInt());
            if (t == null || !scheduled(t) || t.get("idStaff").getAsInt() != body.get("idStaff").getAsInt()
                    || !t.get("dateTimeScheduled").getAsString().equals(body.get("date").getAsString())) {
                return StubServer.error(404, 404, "No such appointment.");
            }
            t.add("dateTimeScheduled", null);
            t.remove("idStaff");
            t.remove("idStaffAssignTask");
            t.addProperty("state", 1);
            return new StubServer.Reply(200, null);
        });
        // Joining a group task: the task is assigned to the group's session
        s.route("POST", "/members/users/(\\d+)/onboarding/grouptasks", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonObject body = call.body.getAsJsonObject();
            JsonObject t = task(s, call, body.get("idOnBoardingTask").getAsInt());
            if (t == null) return StubServer.error(404, 404, "No such task.");
            if (t.get("state").getAsInt() != 1) return StubServer.error(409, 409, "The task is not pending.");
            t.addProperty("idMemberGroupTask", body.get("idMemberGroupTask").getAsInt());
            t.addProperty("state", 2);
            return new StubServer.Reply(200, null);
        });

        String routine = "/workout/centers/[^/]+/users/(\\d+)/routine";
        s.route("GET", routine + "/sessions", call -> {
            JsonObject r = routine(s, call);
            if (r == null) return StubServer.error(404, 404, "No routine assigned.");
            int week = query(call.query, "week"), day = query(call.query, "day");
            JsonObject out = routineSession(r, week, day);
            return out.getAsJsonArray("sessions").isEmpty() ? StubServer.error(404, 404, "No such session.") : StubServer.ok(out);
        });
        s.route("PUT", routine + "/exercises/validate", call -> {
            JsonObject r = routine(s, call);
            JsonObject ex = r == null ? null : exercise(r, call.bodyString("idExerciseDetail"));
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            ex.addProperty("isCompleted", true);
            ex.addProperty("dateValidation", Instant.now().toString());
            ex.add("dateCancelation", null);
            JsonObject done = new JsonObject();
            done.addProperty("idExerciseDetail", ex.get("idExerciseDetail").getAsInt());
            done.addProperty("text", ex.get("exercise").getAsString());
            done.addProperty("dateCompleted", ex.get("dateValidation").getAsString());
            r.getAsJsonArray("doneRoutines").add(done);
            logSeries(r, ex);
            return StubServer.ok(routineSession(r, ex.get("numberWeek").getAsInt(), ex.get("numberDay").getAsInt()));
        });
        s.route("POST", routine + "/exercises/cancel", call -> {
            JsonObject r = routine(s, call);
            JsonObject ex = r == null ? null : exercise(r, call.bodyString("idExerciseDetail"));
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            if (!ex.get("isCompleted").getAsBoolean()) return StubServer.error(409, 409, "The exercise is not validated.");
            ex.addProperty("isCompleted", false);
            ex.add("dateValidation", null);
            ex.addProperty("dateCancelation", Instant.now().toString());
            JsonArray done = r.getAsJsonArray("doneRoutines");
            for (int i = done.size() - 1; i >= 0; i--) {
                if (done.get(i).getAsJsonObject().get("idExerciseDetail").getAsInt() == ex.get("idExerciseDetail").getAsInt()) done.remove(i);
            }
            return new StubServer.Reply(200, null);
        });
        s.route("POST", routine + "/(\\d+)/exercises/delete", call -> {
            JsonObject r = routine(s, call);
            if (r == null || r.get("idWorkoutHeader").getAsInt() != Integer.parseInt(call.path.group(2))) {
                return StubServer.error(404, 404, "No such routine.");
            }
            JsonObject last = null;
            for (JsonElement e : call.body.getAsJsonObject().getAsJsonArray("exercises")) {
                JsonObject ex = exercise(r, e.getAsJsonObject().get("idExerciseDetail").getAsString());
                if (ex == null) return StubServer.error(404, 404, "No such exercise.");
                for (JsonElement se : r.getAsJsonArray("sessions")) {
                    for (String part : new String[]{"warmUpPart", "mainPart", "calmDownPart"}) {
                        se.getAsJsonObject().getAsJsonArray(part).remove(ex);
                    }
                }
                last = ex;
            }
            if (last == null) return StubServer.error(400, 400, "No exercise to delete.");
            return StubServer.ok(routineSession(r, last.get("numberWeek").getAsInt(), last.get("numberDay").getAsInt()));
        });

        // A session's additions and replacements (a class, sport or catalog exercise), and the
        // catalog's exercises to choose from.
        String elements = "/workout/users/(\\d+)/routine";
        s.route("GET", elements + "/catalog", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            int type = query(call.query, "type"), group = query(call.query, "group");
            String text = queryString(call.query, "text");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("exercises")) {
                JsonObject x = e.getAsJsonObject();
                int xType = x.has("idTypeWorkout") ? x.get("idTypeWorkout").getAsInt() : 5;
                int xGroup = x.has("idGroupMuscle") ? x.get("idGroupMuscle").getAsInt() : 0;
                String name = x.get("name").getAsString();
                if (xType != type || (group != -1 && xGroup != group)) continue;
                if (text != null && !name.toLowerCase().contains(text.toLowerCase())) continue;
                JsonObject item = new JsonObject();
                item.add("id", x.get("idExercise"));
                item.addProperty("title", name);
                item.addProperty("idTypeWorkout", xType);
                item.addProperty("idGroupMuscle", xGroup);
                out.add(item);
            }
            return StubServer.ok(out);
        });
        s.route("POST", elements + "/(\\d+)/elements", call -> {
            JsonObject r = routine(s, call);
            if (r == null || r.get("idWorkoutHeader").getAsInt() != Integer.parseInt(call.path.group(2))) {
                return StubServer.error(404, 404, "No such routine.");
            }
            JsonArray added = call.body == null || !call.body.isJsonArray() ? new JsonArray() : call.body.getAsJsonArray();
            if (added.isEmpty()) return StubServer.error(400, 400, "Nothing to add.");
            for (JsonElement e : added) {
                JsonObject a = e.getAsJsonObject();
                JsonObject session = sessionOf(r, a.get("numberWeek").getAsInt(), a.get("numberDay").getAsInt());
                if (session == null) return StubServer.error(404, 404, "No such session.");
                JsonObject ex = new JsonObject();
                ex.addProperty("idExerciseDetail", nextIdExerciseDetail(r));
                ex.add("idWorkoutHeader", r.get("idWorkoutHeader"));
                ex.addProperty("idPartWorkout", 2);
                ex.add("numberWeek", a.get("numberWeek"));
                ex.add("numberDay", a.get("numberDay"));
                ex.addProperty("isCompleted", false);
                element(ex, a);
                session.getAsJsonArray("mainPart").add(ex);
            }
            return new StubServer.Reply(200, null);
        });
        s.route("PUT", elements + "/(\\d+)/elements/replace", call -> {
            JsonObject r = routine(s, call);
            if (r == null || r.get("idWorkoutHeader").getAsInt() != Integer.parseInt(call.path.group(2))) {
                return StubServer.error(404, 404, "No such routine.");
            }
            JsonObject body = call.body.getAsJsonObject();
            JsonObject ex = exercise(r, body.get("idExerciseDetail").getAsString());
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            if (ex.get("isCompleted").getAsBoolean()) return StubServer.error(409, 409, "The exercise is already done.");
            element(ex, body.getAsJsonObject("element"));
            return StubServer.ok(routineSession(r, ex.get("numberWeek").getAsInt(), ex.get("numberDay").getAsInt()));
        });

        // The series of an exercise of the member's routine: listed (one made from the exercise
        // when it has none yet), added, edited and deleted (never the last), its observation and
        // its execution.
        String series = elements + "/(\\d+)/exercises/(\\d+)";
        s.route("GET", series + "/series", call -> {
            JsonObject ex = routineExercise(s, call);
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            JsonObject out = new JsonObject();
            out.add("observation", ex.get("observation"));
            out.add("memberWorkoutDetails", seriesOf(ex));
            return StubServer.ok(out);
        });
        s.route("POST", series + "/series", call -> {
            JsonObject ex = routineExercise(s, call);
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            JsonArray list = seriesOf(ex), added = new JsonArray();
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject serie = e.getAsJsonObject().deepCopy();
                if (!valid(serie)) return StubServer.error(400, 400, "A value is out of range.");
                serie.addProperty("id", nextSerieId(s));
                serie.add("idWorkoutHeader", ex.get("idWorkoutHeader"));
                serie.add("idExerciseDetail", ex.get("idExerciseDetail"));
                serie.addProperty("numberSerie", list.size() + 1);
                list.add(serie);
                added.add(serie);
            }
            return StubServer.ok(added);
        });
        s.route("PUT", series + "/series", call -> {
            JsonObject ex = routineExercise(s, call);
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            JsonArray saved = new JsonArray();
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject serie = serieOf(ex, e.getAsJsonObject().get("id").getAsInt());
                if (serie == null) return StubServer.error(404, 404, "No such serie.");
                if (!valid(e.getAsJsonObject())) return StubServer.error(400, 400, "A value is out of range.");
                for (String k : new String[]{"numberRepetition", "load", "weight", "distance", "duration", "rest", "datePerformed"}) {
                    if (e.getAsJsonObject().has(k)) serie.add(k, e.getAsJsonObject().get(k));
                }
                saved.add(serie);
            }
            return StubServer.ok(saved);
        });
        s.route("POST", series + "/series/delete", call -> {
            JsonObject ex = routineExercise(s, call);
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            JsonArray list = seriesOf(ex);
            for (JsonElement e : call.body.getAsJsonArray()) {
                JsonObject serie = serieOf(ex, e.getAsJsonObject().get("id").getAsInt());
                if (serie == null) return StubServer.error(404, 404, "No such serie.");
                if (list.size() == 1) return StubServer.error(409, 409, "An exercise keeps at least one serie.");
                list.remove(serie);
            }
            for (int i = 0; i < list.size(); i++) list.get(i).getAsJsonObject().addProperty("numberSerie", i + 1);
            return new StubServer.Reply(200, null);
        });
        s.route("PUT", series + "/series/observation", call -> {
            JsonObject ex = routineExercise(s, call);
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            ex.addProperty("observation", call.bodyString("observation"));
            return new StubServer.Reply(200, null);
        });
        // An exercise's history: the series done of the same catalog exercise, month by month.
        s.route("GET", elements + "/(\\d+)/history/(\\d+)", call -> {
            JsonObject r = routine(s, call);
            if (r == null || r.get("idWorkoutHeader").getAsInt() != Integer.parseInt(call.path.group(2))) {
                return StubServer.error(404, 404, "No such routine.");
            }
            java.util.TreeMap<Integer, JsonArray> months = new java.util.TreeMap<>();
            for (JsonElement e : r.has("seriesHistory") ? r.getAsJsonArray("seriesHistory") : new JsonArray()) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("idExercise").getAsInt() != Integer.parseInt(call.path.group(3))) continue;
                int month = Integer.parseInt(h.get("dateCompleted").getAsString().substring(5, 7));
                months.computeIfAbsent(month, m -> new JsonArray()).add(h);
            }
            JsonArray out = new JsonArray();
            months.descendingMap().forEach((month, sessions) -> {
                JsonObject m = new JsonObject();
                m.addProperty("month", month);
                m.add("sessions", sessions);
                out.add(m);
            });
            return StubServer.ok(out);
        });
        s.route("PUT", series + "/execution", call -> {
            JsonObject ex = routineExercise(s, call);
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            JsonObject r = routine(s, call);
            for (JsonElement e : r.has("executions") ? r.getAsJsonArray("executions") : new JsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.bodyString("idExecution"))) {
                    ex.add("execution", e.getAsJsonObject().get("name"));
                    return new StubServer.Reply(200, null);
                }
            }
            return StubServer.error(404, 404, "No such execution.");
        });

        // The templates by objective (the objectives in the order of their first template).
        s.route("GET", routine + "/templates", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            java.util.Map<Integer, JsonObject> byObjective = new java.util.LinkedHashMap<>();
            for (JsonElement e : s.data.getAsJsonArray("routineTemplates")) {
                JsonObject t = e.getAsJsonObject(), o = t.getAsJsonObject("objective");
                JsonObject header = byObjective.computeIfAbsent(o.get("id").getAsInt(), id -> {
                    JsonObject objective = new JsonObject();
                    objective.addProperty("idObjective", id);
                    objective.add("objective", o.get("name"));
                    objective.add("pictureUrl", o.get("pictureUrl"));
                    JsonObject h = new JsonObject();
                    h.add("objective", objective);
                    h.add("templates", new JsonArray());
                    return h;
                });
                JsonObject template = new JsonObject();
                template.add("id", t.get("idWorkoutHeader"));
                template.add("description", t.get("name"));
                header.getAsJsonArray("templates").add(template);
            }
            JsonArray out = new JsonArray();
            byObjective.values().forEach(out::add);
            return StubServer.ok(out);
        });
        // The center's routine templates (self-assigned): one template's sessions, taking it as the
        // member's routine (it replaces the one they follow), and the member's routine's progress.
        s.route("GET", routine + "/templates/(\\d+)", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonObject t = template(s, Integer.parseInt(call.path.group(2)));
            if (t == null) return StubServer.error(404, 404, "No such routine.");
            JsonObject out = new JsonObject();
            out.add("sessions", t.get("sessions"));
            out.add("objetiveDescription", t.get("objetiveDescription"));
            return StubServer.ok(out);
        });
        s.route("POST", routine + "/templates/(\\d+)/assign", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonObject t = template(s, Integer.parseInt(call.path.group(2)));
            if (t == null) return StubServer.error(404, 404, "No such routine.");
            JsonArray routines = s.data.getAsJsonArray("routines");
            JsonObject old = routine(s, call);
            if (old != null) routines.remove(old);
            JsonObject r = t.deepCopy();
            r.addProperty("idUser", idUser(call));
            r.add("doneRoutines", new JsonArray());
            routines.add(r);
            return new StubServer.Reply(200, null);
        });
        s.route("GET", routine + "/resume", call -> {
            JsonObject r = routine(s, call);
            if (r == null) return StubServer.error(404, 404, "No routine assigned.");
            return StubServer.ok(resume(r));
        });
        // The member's web zone (web/?idCenter=&token=), for the session's token in its address: her
        // name, her routine's name and its sessions' progress.
        s.route("GET", "/web/", call -> {
            JsonObject session = s.sessions.get(Booking.query(call, "token"));
            if (session == null) return Booking.unauthorized();
            StringBuilder page = new StringBuilder("<html><body><h1>")
                    .append(session.getAsJsonObject("account").get("name").getAsString()).append("</h1>");
            JsonObject r = routineOf(s, session.getAsJsonObject("member").get("idUser").getAsInt());
            if (r != null) {
                JsonObject resume = resume(r);
                page.append("<h2>").append(resume.getAsJsonObject("memberWorkoutResume").get("nameWorkout").getAsString()).append("</h2><ul>");
                for (JsonElement e : resume.getAsJsonArray("memberWorkoutSessions")) {
                    JsonObject se = e.getAsJsonObject();
                    page.append("<li>Session ").append(se.get("numberSession").getAsInt())
                            .append(", week ").append(se.get("numberSessionWeek").getAsInt())
                            .append(", day ").append(se.get("numberSessionDay").getAsInt()).append(": ")
                            .append(se.get("totalTimeSessionMade").getAsString()).append(" / ")
                            .append(se.get("totalTimeSession").getAsString()).append("</li>");
                }
                page.append("</ul>");
            }
            return StubServer.html(page.append("</body></html>").toString());
        });
        s.route("POST", routine + "/exercises/move", call -> {
            JsonObject r = routine(s, call);
            JsonObject ex = r == null ? null : exercise(r, call.bodyString("idExerciseDetail"));
            if (ex == null) return StubServer.error(404, 404, "No such exercise.");
            int part = Integer.parseInt(call.bodyString("idPartWorkout"));
            if (part < 1 || part > PARTS.length) return StubServer.error(400, 400, "No such part.");
            for (JsonElement se : r.getAsJsonArray("sessions")) {
                JsonObject session = se.getAsJsonObject();
                for (String p : PARTS) {
                    if (session.getAsJsonArray(p).remove(ex)) session.getAsJsonArray(PARTS[part - 1]).add(ex);
                }
            }
            ex.addProperty("idPartWorkout", part);
            return StubServer.ok(routineSession(r, ex.get("numberWeek").getAsInt(), ex.get("numberDay").getAsInt()));
        });
        // Finishing a session with the member's rating; with isCompleted its pending exercises count as done.
        s.route("POST", routine + "/sessions/finish", call -> {
            JsonObject r = routine(s, call);
            if (r == null) return StubServer.error(404, 404, "No routine assigned.");
            int week = Integer.parseInt(call.bodyString("numberWeek")), day = Integer.parseInt(call.bodyString("numberDay"));
            JsonArray sessions = routineSession(r, week, day).getAsJsonArray("sessions");
            if (sessions.isEmpty()) return StubServer.error(404, 404, "No such session.");
            JsonObject session = sessions.get(0).getAsJsonObject();
            if (Boolean.parseBoolean(call.bodyString("isCompleted"))) {
                for (String p : PARTS) {
                    for (JsonElement x : session.getAsJsonArray(p)) {
                        JsonObject ex = x.getAsJsonObject();
                        if (ex.get("isCompleted").getAsBoolean()) continue;
                        ex.addProperty("isCompleted", true);
                        ex.addProperty("dateValidation", Instant.now().toString());
                        JsonObject done = new JsonObject();
                        done.addProperty("idExerciseDetail", ex.get("idExerciseDetail").getAsInt());
                        done.addProperty("text", ex.get("exercise").getAsString());
                        done.addProperty("dateCompleted", ex.get("dateValidation").getAsString());
                        r.getAsJsonArray("doneRoutines").add(done);
                    }
                }
            }
            session.addProperty("satisfaction", Integer.parseInt(call.bodyString("satisfaction")));
            return StubServer.ok(resume(r));
        });

        String calendar = "/workout/users/(\\d+)/calendar";
        s.route("GET", calendar + "/routines", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonObject r = routine(s, call);
            JsonObject out = new JsonObject();
            out.add("routines", new JsonArray());
            JsonArray done = new JsonArray();
            String from = queryString(call.query, "dateStart"), to = queryString(call.query, "dateEnd");
            if (r != null) {
                for (JsonElement e : r.getAsJsonArray("doneRoutines")) {
                    String date = e.getAsJsonObject().get("dateCompleted").getAsString();
                    if (date.compareTo(from) < 0 || date.compareTo(to) > 0) continue;
                    // A done event: its id is the date-time it counts for, its name the exercise's.
                    JsonObject event = e.getAsJsonObject().deepCopy();
                    event.addProperty("id", date);
                    event.add("name", event.get("text"));
                    done.add(event);
                }
            }
            out.add("doneRoutines", done);
            return StubServer.ok(out);
        });
        s.route("GET", calendar + "/workouts", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            // The classes and sports the member logged in the period, each named as the class or sport.
            JsonArray events = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("calendarLogs")) {
                JsonObject log = e.getAsJsonObject();
                String date = log.get("datePerformed").getAsString();
                if (log.get("idUser").getAsInt() == idUser(call)
                        && date.compareTo(queryString(call.query, "dateStart")) >= 0
                        && date.compareTo(queryString(call.query, "dateEnd")) <= 0) {
                    JsonObject event = new JsonObject();
                    event.addProperty("id", date);
                    event.addProperty("dateCompleted", date);
                    for (String kind : new String[]{"activities", "sports"}) {
                        for (JsonElement k : s.data.getAsJsonArray(kind)) {
                            if (k.getAsJsonObject().get("id").getAsInt() == log.get("idGroup").getAsInt()) event.add("name", k.getAsJsonObject().get("name"));
                        }
                    }
                    events.add(event);
                }
            }
            JsonObject group = new JsonObject();
            group.add("events", events);
            JsonArray completed = new JsonArray();
            completed.add(group);
            JsonObject out = new JsonObject();
            out.add("workoutsCompleted", completed);
            return StubServer.ok(out);
        });
        s.route("POST", calendar + "/activities", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            JsonObject body = call.body.getAsJsonObject();
            if (body.get("idGroup").getAsInt() <= 0) return StubServer.error(400, 400, "No class or sport given.");
            JsonArray logs = s.data.getAsJsonArray("calendarLogs");
            JsonObject log = null;
            int id = body.get("idSport").getAsInt();
            for (JsonElement e : logs) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("id").getAsInt() == id && l.get("idUser").getAsInt() == idUser(call)) log = l;
            }
            if (log == null) {
                log = new JsonObject();
                log.addProperty("id", logs.size() + 1);
                log.addProperty("idUser", idUser(call));
                logs.add(log);
            }
            for (String k : new String[]{"idGroup", "observation", "datePerformed", "duration", "distance"}) {
                log.add(k, body.get(k));
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", log.get("id").getAsLong());
            return StubServer.ok(out);
        });
        s.route("GET", calendar + "/activities/(\\d+)/observations", call -> {
            if (!own(call)) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("calendarLogs")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("id").getAsString().equals(call.path.group(2)) && l.get("idUser").getAsInt() == idUser(call)) {
                    JsonObject out = new JsonObject();
                    out.add("observation", l.get("observation"));
                    return StubServer.ok(out);
                }
            }
            return StubServer.error(404, 404, "No such logged activity.");
        });
    }

    /**
     * Gym machines: the workouts a member's session on a machine logged, by the workout's origin
     * (assigned, created, from a booking) and exercise, and the QR login on a machine (the code read from its QR).
     */
    static void registerMachines(StubServer s) {
        s.route("GET", "/workout_V2/integration/(\\d+)/exists", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject out = new JsonObject();
            out.addProperty("result", !machineWorkouts(s, call).isEmpty());
            return StubServer.ok(out);
        });
        s.route("GET", "/workout_V2/integration/(\\d+)/workouts", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            return StubServer.ok(machineWorkouts(s, call));
        });
        s.route("POST", "/workoutforeign/machines/login", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String code = call.bodyString("code").trim();
            if (code.isEmpty()) return StubServer.error(400, 400, "The machine's code is needed.");
            JsonObject login = new JsonObject();
            login.addProperty("idUser", idUser(call));
            login.addProperty("code", code);
            login.addProperty("date", Instant.now().toString());
            if (!s.data.has("machineLogins")) s.data.add("machineLogins", new JsonArray());
            s.data.getAsJsonArray("machineLogins").add(login);
            return new StubServer.Reply(200, null);
        });
    }

    /** The note of the member's logged activity [id] (tests check what the app saved). */
    public static String calendarNote(StubServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("calendarLogs")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("id").getAsInt() == id) return l.get("observation").isJsonNull() ? null : l.get("observation").getAsString();
        }
        return null;
    }

    /** How many machine logins by QR the server has recorded (tests check the app's login). */
    public static int machineLogins(StubServer s) {
        return s.data.has("machineLogins") ? s.data.getAsJsonArray("machineLogins").size() : 0;
    }

    /** The member's machine workouts of the path's origin, of one exercise when ?idWorkout= names it. */
    private static JsonArray machineWorkouts(StubServer s, StubServer.Call call) {
        int origin = Integer.parseInt(call.path.group(1));
        String idExercise = queryString(call.query, "idWorkout");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("machineWorkouts")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("idUser").getAsInt() == idUser(call) && w.get("origin").getAsInt() == origin
                    && (idExercise.isEmpty() || w.get("idExercise").getAsString().equals(idExercise))) out.add(w);
        }
        return out;
    }

    /** The member's onboarding task [idTask], or null. */
    private static JsonObject task(StubServer s, StubServer.Call call, int idTask) {
        for (JsonElement e : s.data.getAsJsonArray("onboardingTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("idUser").getAsInt() == idUser(call) && t.get("idTask").getAsInt() == idTask) return t;
        }
        return null;
    }

    private static boolean scheduled(JsonObject task) {
        return task.get("dateTimeScheduled") != null && !task.get("dateTimeScheduled").isJsonNull();
    }

    /** Any member's task booked with [idStaff] at [date], or null. */
    private static JsonObject appointmentAt(StubServer s, int idStaff, String date) {
        for (JsonElement e : s.data.getAsJsonArray("onboardingTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (scheduled(t) && t.has("idStaff") && t.get("idStaff").getAsInt() == idStaff
                    && t.get("dateTimeScheduled").getAsString().equals(date)) return t;
        }
        return null;
    }

    private static JsonObject staff(StubServer s, int idStaff) {
        for (JsonElement e : s.data.getAsJsonArray("staff")) {
            JsonObject st = e.getAsJsonObject();
            if (st.has("idStaff") && st.get("idStaff").getAsInt() == idStaff) return st;
        }
        return null;
    }

    /** An appointment slot as the app reads it: staff, date, hour and its detail rows. */
    private static JsonObject slot(JsonObject staff, String date) {
        String name = staff.get("name").getAsString() + " " + staff.get("lastName").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("idStaff", staff.get("idStaff").getAsInt());
        out.addProperty("date", date);
        out.addProperty("staff", name);
        out.addProperty("hour", date.substring(11, 16));
        out.addProperty("colorStatus", "#43A047");
        JsonArray info = new JsonArray();
        JsonObject day = new JsonObject();
        day.addProperty("info", date.substring(0, 10));
        day.addProperty("type", "POLL_INFO_DATE");
        info.add(day);
        JsonObject who = new JsonObject();
        who.addProperty("info", name);
        who.addProperty("type", "POLL_INFO_TECHNICAL");
        info.add(who);
        out.add("info", info);
        return out;
    }

    private static JsonObject member(StubServer.Call call) {
        return call.session.getAsJsonObject("member");
    }

    private static int idUser(StubServer.Call call) {
        return member(call).get("idUser").getAsInt();
    }

    /** The call is made by the member the path names. */
    private static boolean own(StubServer.Call call) {
        return call.session != null && Integer.parseInt(call.path.group(1)) == idUser(call);
    }

    private static JsonObject routine(StubServer s, StubServer.Call call) {
        return own(call) ? routineOf(s, idUser(call)) : null;
    }

    /** The routine assigned to member [idUser], or null. */
    private static JsonObject routineOf(StubServer s, int idUser) {
        for (JsonElement e : s.data.getAsJsonArray("routines")) {
            if (e.getAsJsonObject().get("idUser").getAsInt() == idUser) return e.getAsJsonObject();
        }
        return null;
    }

    /** The member's routine's progress: each session done or not, its time, how many are done (SessionResume). */
    private static JsonObject resume(JsonObject r) {
        JsonArray sessions = new JsonArray();
        int done = 0;
        for (JsonElement e : r.getAsJsonArray("sessions")) {
            JsonObject se = e.getAsJsonObject();
            boolean complete = true;
            int seconds = 0;
            String last = null;
            for (String part : new String[]{"warmUpPart", "mainPart", "calmDownPart"}) {
                for (JsonElement x : se.getAsJsonArray(part)) {
                    JsonObject ex = x.getAsJsonObject();
                    seconds += ex.get("timeDuration").getAsInt();
                    complete &= ex.get("isCompleted").getAsBoolean();
                    JsonElement date = ex.get("dateValidation");
                    if (date != null && !date.isJsonNull() && (last == null || date.getAsString().compareTo(last) > 0)) last = date.getAsString();
                }
            }
            JsonObject out = new JsonObject();
            out.add("numberSession", se.get("numberSession"));
            out.add("numberSessionWeek", se.get("numberSessionWeek"));
            out.add("numberSessionDay", se.get("numberSessionDay"));
            out.addProperty("sessionState", complete ? 0 : 1);
            String time = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
            out.addProperty("totalTimeSession", time);
            out.addProperty("totalTimeSessionMade", complete ? time : "00:00:00");
            if (complete && last != null) out.addProperty("dateCompleted", last.substring(0, 19));
            if (complete) done++;
            sessions.add(out);
        }
        JsonObject resume = new JsonObject();
        resume.add("nameWorkout", r.get("objetiveDescription"));
        resume.add("goal", r.get("objetiveDescription"));
        resume.addProperty("countValidatedSessions", done);
        resume.addProperty("countTotalSessions", sessions.size());
        JsonObject out = new JsonObject();
        out.add("memberWorkoutResume", resume);
        out.add("memberWorkoutSessions", sessions);
        return out;
    }

    private static final String[] PARTS = {"warmUpPart", "mainPart", "calmDownPart"};

    private static JsonObject template(StubServer s, int idWorkoutHeader) {
        for (JsonElement e : s.data.getAsJsonArray("routineTemplates")) {
            if (e.getAsJsonObject().get("idWorkoutHeader").getAsInt() == idWorkoutHeader) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject routineSession(JsonObject r, int week, int day) {
        JsonArray sessions = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("sessions")) {
            JsonObject se = e.getAsJsonObject();
            if (se.get("numberSessionWeek").getAsInt() == week && se.get("numberSessionDay").getAsInt() == day) sessions.add(se);
        }
        JsonObject out = new JsonObject();
        out.add("sessions", sessions);
        out.add("objetiveDescription", r.get("objetiveDescription"));
        out.add("idWorkoutHeader", r.get("idWorkoutHeader"));
        return out;
    }

    /** The session of [week] and [day] of routine [r], or null. */
    private static JsonObject sessionOf(JsonObject r, int week, int day) {
        for (JsonElement e : r.getAsJsonArray("sessions")) {
            JsonObject se = e.getAsJsonObject();
            if (se.get("numberSessionWeek").getAsInt() == week && se.get("numberSessionDay").getAsInt() == day) return se;
        }
        return null;
    }

    private static int nextIdExerciseDetail(JsonObject r) {
        int max = 0;
        for (JsonElement e : r.getAsJsonArray("sessions")) {
            for (String part : PARTS) {
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray(part)) max = Math.max(max, x.getAsJsonObject().get("idExerciseDetail").getAsInt());
            }
        }
        return max + 1;
    }

    /** Makes [ex] the element [a] names (AddExercise: type 0 a class, 13 a sport, 5 to 7 an exercise). */
    private static void element(JsonObject ex, JsonObject a) {
        int type = a.get("type").getAsInt();
        ex.addProperty("idTypeWorkout", type);
        ex.addProperty("idSport", type == 13 ? a.get("id").getAsInt() : 0);
        ex.addProperty("exercise", a.get("name").getAsString());
        ex.addProperty("exerciseDescription", "");
        ex.addProperty("colorExecution", "#2E7D32");
        ex.addProperty("idGroupMuscle", 0);
        ex.addProperty("groupMuscle", "");
        ex.addProperty("groupMuscleSet", "");
        ex.addProperty("urlExercise", "");
        ex.addProperty("urlExerciseImageAlternative", "");
        ex.addProperty("urlExerciseImageSecondaryAlternative", "");
        ex.addProperty("circuitLaps", "");
        ex.addProperty("isCircuit", false);
        ex.addProperty("timeDuration", a.has("durationSeconds") ? a.get("durationSeconds").getAsInt() : 0);
        ex.addProperty("distance", a.has("distance") ? a.get("distance").getAsInt() : 0);
    }

    /** Keeps the series of [ex], just done, in its routine's history. */
    private static void logSeries(JsonObject r, JsonObject ex) {
        if (!r.has("seriesHistory")) r.add("seriesHistory", new JsonArray());
        String now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString().replace("Z", "");
        for (JsonElement e : seriesOf(ex)) {
            JsonObject serie = e.getAsJsonObject(), h = new JsonObject();
            h.addProperty("idExercise", ex.has("idExercise") ? ex.get("idExercise").getAsInt() : 0);
            h.addProperty("dateCompleted", now);
            h.add("idWorkoutHeader", ex.get("idWorkoutHeader"));
            h.add("idDetail", ex.get("idExerciseDetail"));
            h.add("id", serie.get("id"));
            h.add("numberSeries", serie.get("numberSerie"));
            for (String k : new String[]{"numberRepetition", "load", "weight", "distance", "duration", "rest"}) h.add(k, serie.get(k));
            h.add("observation", ex.get("observation"));
            r.getAsJsonArray("seriesHistory").add(h);
        }
    }

    /** The exercise the series path names, in the calling member's routine. */
    private static JsonObject routineExercise(StubServer s, StubServer.Call call) {
        JsonObject r = routine(s, call);
        if (r == null || r.get("idWorkoutHeader").getAsInt() != Integer.parseInt(call.path.group(2))) return null;
        return exercise(r, call.path.group(3));
    }

    /** The series of [ex]; one made from its own values when it has none yet. */
    private static JsonArray seriesOf(JsonObject ex) {
        if (!ex.has("series")) {
            JsonObject serie = new JsonObject();
            serie.addProperty("id", ex.get("idExerciseDetail").getAsInt() * 100 + 1);
            serie.add("idWorkoutHeader", ex.get("idWorkoutHeader"));
            serie.add("idExerciseDetail", ex.get("idExerciseDetail"));
            serie.addProperty("numberSerie", 1);
            serie.addProperty("numberRepetition", ex.has("numberRepetition") ? ex.get("numberRepetition").getAsInt() : 0);
            serie.addProperty("weight", ex.has("weightKg") ? ex.get("weightKg").getAsDouble() : 0);
            serie.addProperty("duration", ex.get("timeDuration").getAsInt());
            serie.addProperty("distance", ex.get("distance").getAsInt());
            serie.addProperty("datePerformed", Instant.now().toString());
            JsonArray list = new JsonArray();
            list.add(serie);
            ex.add("series", list);
        }
        return ex.getAsJsonArray("series");
    }

    private static JsonObject serieOf(JsonObject ex, int id) {
        for (JsonElement e : seriesOf(ex)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** No value below 0; a load is a percentage (0 to 100), repetitions at most 1000. */
    private static boolean valid(JsonObject serie) {
        for (String k : new String[]{"numberRepetition", "load", "weight", "distance", "duration", "rest"}) {
            if (serie.has(k) && serie.get(k).getAsDouble() < 0) return false;
        }
        return !(serie.has("load") && serie.get("load").getAsDouble() > 100)
                && !(serie.has("numberRepetition") && serie.get("numberRepetition").getAsInt() > 1000);
    }

    private static int nextSerieId(StubServer s) {
        int max = 0;
        for (JsonElement re : s.data.getAsJsonArray("routines")) {
            for (JsonElement se : re.getAsJsonObject().getAsJsonArray("sessions")) {
                for (String part : PARTS) {
                    for (JsonElement x : se.getAsJsonObject().getAsJsonArray(part)) {
                        if (x.getAsJsonObject().has("series")) for (JsonElement y : x.getAsJsonObject().getAsJsonArray("series")) max = Math.max(max, y.getAsJsonObject().get("id").getAsInt());
                    }
                }
            }
        }
        return max + 1;
    }

    private static JsonObject exercise(JsonObject r, String idExerciseDetail) {
        for (JsonElement e : r.getAsJsonArray("sessions")) {
            for (String part : new String[]{"warmUpPart", "mainPart", "calmDownPart"}) {
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray(part)) {
                    if (x.getAsJsonObject().get("idExerciseDetail").getAsString().equals(idExerciseDetail)) return x.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String queryString(String query, String name) {
        if (query != null) {
            for (String p : query.split("&")) {
                if (p.startsWith(name + "=")) return java.net.URLDecoder.decode(p.substring(name.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static int query(String query, String name) {
        try {
            return Integer.parseInt(queryString(query, name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** RFC 6238: the code of this 30-second step or of the one before or after it. */
    static boolean codeMatches(String secret, String code) {
        long step = Instant.now().getEpochSecond() / 30;
        for (long t = step - 1; t <= step + 1; t++) {
            if (totp(secret, t).equals(code)) return true;
        }
        return false;
    }

    /** The code an authenticator app shows for [secret] at 30-second [step]; tests act as that app. */
    public static String totp(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base32(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) sb.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    private static byte[] unbase32(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char c : s.toCharArray()) {
            buffer = (buffer << 5) | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /**
     * A PNG for the app's QR slot. No QR encoder is on the server's class path, so the image is a
     * plain pattern drawn from the text's bytes, not a scannable code; the manual code carries the
     * secret.
     */
    private static String png(String text) {
        int cells = 21, size = 8;
        BufferedImage img = new BufferedImage(cells * size, cells * size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < cells * cells; i++) {
            if (((bytes[i % bytes.length] >> (i % 7)) & 1) == 1) g.fillRect((i % cells) * size, (i / cells) * size, size, size);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
