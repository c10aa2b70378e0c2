package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Calendar routes of the log-a-class-or-sport screens: the classes of the member's center and the
 * sports a member can log (the logging itself is Training's POST .../calendar/activities, which
 * adds the log to the calendar).
 */
public final class Calendar {

    private Calendar() {
    }

    static void register(StubServer s) {
        s.route("GET", "/workout/users/(\\d+)/calendar/activitiesandsports", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = call.session.getAsJsonObject("member");
            if (Integer.parseInt(call.path.group(1)) != member.get("idUser").getAsInt()) {
                return StubServer.error(401, 401, "Not logged in.");
            }
            JsonArray activities = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", a.get("id"));
                out.add("name", a.get("name"));
                out.addProperty("durationSeconds", durationOf(s, a.get("id").getAsInt()));
                activities.add(out);
            }
            JsonObject out = new JsonObject();
            out.add("activities", activities);
            out.add("sports", s.data.has("sports") ? s.data.getAsJsonArray("sports") : new JsonArray());
            return StubServer.ok(out);
        });
    }

    /** A class's length: that of its first session in the timetable (45 minutes without one). */
    private static int durationOf(StubServer s, int idActivity) {
        for (JsonElement e : s.data.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("idActivity").getAsInt() == idActivity) {
                String[] a = c.get("timeStart").getAsString().split(":"), b = c.get("timeEnd").getAsString().split(":");
                return ((Integer.parseInt(b[0]) - Integer.parseInt(a[0])) * 60 + Integer.parseInt(b[1]) - Integer.parseInt(a[1])) * 60;
            }
        }
        return 2700;
    }
}
