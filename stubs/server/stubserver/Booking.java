package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.time.format.DateTimeFormatter;

/**
 * The center's class timetable and its bookings (places, numbered seats, waiting list,
 * favourite activities, access) and the services booked with its staff. Classes are seeded a
 * number of days from the server's start (dayOffset); a booking takes a place of the class and a
 * cancellation frees it.
 */
final class Booking {

    /** Schedule states the app tells apart. */
    static final int FREE = 1;
    static final int BOOKED = 3;
    static final int FULL = 14;
    /** Booked, and the class has a workout the member can open. */
    static final int WORKOUT_ENABLED = 16;
    static final int IN_WAIT_QUEUE = 15;

    /** Service slot actions: a free slot to book, a slot the member holds. */
    static final int SLOT_FREE = 1;
    static final int SLOT_BOOKED = 2;

    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    /** The booking hub's connections: id -> {member, messages waiting to be fetched}. */
    private static final Map<String, JsonObject> HUB = new ConcurrentHashMap<>();

    private Booking() {
    }

    static void register(StubServer s) {
        LocalDate today = LocalDate.now();
        for (JsonElement e : array(s, "classes")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("date", today.plusDays(c.get("dayOffset").getAsInt()).toString());
            if (!c.has("places")) {
                // Unnumbered classes: one place per unit of capacity, none on a map.
                JsonArray places = new JsonArray();
                for (int i = 1; i <= c.get("capacity").getAsInt(); i++) {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", String.valueOf(i));
                    p.addProperty("name", String.valueOf(i));
                    places.add(p);
                }
                c.add("places", places);
            }
            JsonArray places = c.getAsJsonArray("places");
            if (c.has("takenBy")) {
                int i = 0;
                for (JsonElement member : c.getAsJsonArray("takenBy")) {
                    places.get(i++).getAsJsonObject().add("member", member);
                }
            }
            c.add("waiting", new JsonArray());
        }

        s.route("GET", "/booking/calendar/types", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : array(s, "activityGroups")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject type = new JsonObject();
                JsonObject basic = new JsonObject();
                basic.add("id", g.get("id"));
                type.add("activityGroupCenterBasic", basic);
                JsonArray translate = new JsonArray();
                JsonObject t = new JsonObject();
                t.add("translate", g.get("name"));
                translate.add(t);
                type.add("activitiesGroupTranslate", translate);
                out.add(type);
            }
            return StubServer.ok(out);
        });

        s.route("GET", "/booking/calendar", call -> {
            if (call.session == null) return unauthorized();
            LocalDate from = LocalDate.parse(query(call, "from"), SLASHED);
            LocalDate to = LocalDate.parse(query(call, "to"), SLASHED);
            String filter = query(call, "idScheduleFilter");
            JsonArray days = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                JsonArray schedules = new JsonArray();
                for (JsonElement e : array(s, "classes")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("idCenter").getAsInt() != centerId(call)
                            || !c.get("date").getAsString().equals(day.toString())
                            || (!filter.isEmpty() && c.get("id").getAsInt() != Integer.parseInt(filter))) {
                        continue;
                    }
                    schedules.add(schedule(s, c, memberId(call)));
                }
                JsonObject d = new JsonObject();
                d.addProperty("date", day.toString());
                d.add("schedules", schedules);
                days.add(d);
            }
            JsonObject permission = new JsonObject();
            permission.addProperty("isActiveWaitQueueNotification", true);
            permission.addProperty("isActiveWaitQueueAutomatic", true);
            permission.addProperty("amountMinutesFromActivityWaitQueue", "30");
            JsonObject out = new JsonObject();
            out.add("permission", permission);
            out.add("calendar", days);
            return StubServer.ok(out);
        });

        s.route("POST", "/booking/schedules/(\\d+)/book", call -> {
            if (call.session == null) return unauthorized();
            JsonObject c = findClass(s, call);
            if (c == null) return StubServer.error(404, 404, "No such class.");
            int member = memberId(call);
            if (placeOf(c, member) != null) return bookingError(400, 1010, "You have already booked this class.");
            JsonObject place = null;
            String wanted = call.bodyString("idSeat").isEmpty() ? call.bodyString("place") : call.bodyString("idSeat");
            for (JsonElement e : c.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                if (isFree(p) && (wanted.isEmpty() || p.get("id").getAsString().equals(wanted))) {
                    place = p;
                    break;
                }
            }
            if (place == null) {
                return bookingError(400, 1020, wanted.isEmpty() ? "The class is full." : "That place is taken.");
            }
            place.addProperty("member", member);
            removeWaiting(c, member);
            push(member, "scheduleBookingBooked", call.path.group(1));
            return new StubServer.Reply(200, null);
        });

        s.route("POST", "/booking/schedules/(\\d+)/cancel", call -> {
            if (call.session == null) return unauthorized();
            JsonObject c = findClass(s, call);
            if (c == null) return StubServer.error(404, 404, "No such class.");
            JsonObject place = placeOf(c, memberId(call));
            if (place == null) return bookingError(400, 1040, "You have not booked this class.");
            place.remove("member");
            // The first member of the waiting list takes the freed place.
            JsonArray waiting = c.getAsJsonArray("waiting");
            if (waiting.size() > 0) {
                place.add("member", waiting.remove(0).getAsJsonObject().get("member"));
            }
            push(memberId(call), "scheduleBookingCanceled", call.path.group(1));
            return new StubServer.Reply(200, null);
        });

        s.route("GET", "/booking/schedules/(\\d+)/places", call -> {
            if (call.session == null) return unauthorized();
            JsonObject c = findClass(s, call);
            if (c == null) return StubServer.error(404, 404, "No such class.");
            int member = memberId(call);
            JsonArray places = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", p.get("id"));
                out.add("name", p.get("name"));
                out.addProperty("row", p.has("row") ? p.get("row").getAsInt() : 0);
                out.addProperty("column", p.has("column") ? p.get("column").getAsInt() : 0);
                out.addProperty("state", isFree(p) ? "FREE_PLACE"
                        : p.get("member").getAsInt() == member ? "YOUR_PLACE" : "OCCUPIED_PLACE");
                if (!isFree(p)) out.add("memberPublicProfile", publicProfile(s, p.get("member").getAsInt(), member));
                places.add(out);
            }
            if (c.has("staffPlace")) {
                JsonObject staff = c.getAsJsonObject("staffPlace").deepCopy();
                staff.addProperty("isStaff", true);
                places.add(staff);
            }
            JsonObject out = new JsonObject();
            out.addProperty("numberRows", c.has("numberRows") ? c.get("numberRows").getAsInt() : 0);
            out.addProperty("numberColumns", c.has("numberColumns") ? c.get("numberColumns").getAsInt() : 0);
            out.add("places", places);
            return StubServer.ok(out);
        });

        s.route("POST", "/booking/schedules/(\\d+)/waitinglist", call -> {
            if (call.session == null) return unauthorized();
            JsonObject c = findClass(s, call);
            if (c == null) return StubServer.error(404, 404, "No such class.");
            int member = memberId(call);
            if (freePlaces(c) > 0) return bookingError(400, 1030, "The class still has free places: book one.");
            if (placeOf(c, member) != null) return bookingError(400, 1030, "You have already booked this class.");
            removeWaiting(c, member);
            JsonObject entry = new JsonObject();
            entry.addProperty("member", member);
            entry.addProperty("type", call.bodyString("type"));
            c.getAsJsonArray("waiting").add(entry);
            return new StubServer.Reply(200, null);
        });

        s.route("DELETE", "/booking/schedules/(\\d+)/waitinglist", call -> {
            if (call.session == null) return unauthorized();
            JsonObject c = findClass(s, call);
            if (c == null) return StubServer.error(404, 404, "No such class.");
            if (!removeWaiting(c, memberId(call))) return bookingError(400, 1030, "You are not on the waiting list.");
            return new StubServer.Reply(200, null);
        });

        s.route("POST", "/booking/schedules/(\\d+)/access/(-?\\d+)", call -> {
            if (call.session == null) return unauthorized();
            JsonObject c = findClass(s, call);
            if (c == null) return StubServer.error(404, 404, "No such class.");
            if (Integer.parseInt(call.path.group(2)) != memberId(call) || placeOf(c, memberId(call)) == null) {
                return bookingError(400, 7008, "You have no booking for this class.");
            }
            if (c.has("workout")) classWorkout(s, c, memberId(call));
            return new StubServer.Reply(200, null);
        });

        s.route("GET", "/booking/favorites", call -> {
            if (call.session == null) return unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : array(s, "favorites")) {
                if (e.getAsJsonObject().get("idUser").getAsInt() == memberId(call)) out.add(favorite(e.getAsJsonObject()));
            }
            return StubServer.ok(out);
        });

        s.route("POST", "/booking/favorites/(\\d+)", call -> {
            if (call.session == null) return unauthorized();
            int activity = Integer.parseInt(call.path.group(1));
            for (JsonElement e : array(s, "favorites")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("idUser").getAsInt() == memberId(call) && f.get("idActivity").getAsInt() == activity) {
                    return StubServer.ok(favorite(f));
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", nextId(array(s, "favorites"), "id"));
            f.addProperty("idUser", memberId(call));
            f.addProperty("idActivity", activity);
            array(s, "favorites").add(f);
            return StubServer.ok(favorite(f));
        });

        s.route("DELETE", "/booking/favorites/(\\d+)", call -> {
            if (call.session == null) return unauthorized();
            int id = Integer.parseInt(call.path.group(1));
            // The app names the favourite by the activity it marks.
            boolean removed = false;
            JsonArray favorites = array(s, "favorites");
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject f = favorites.get(i).getAsJsonObject();
                if (f.get("idUser").getAsInt() == memberId(call)
                        && f.get("idActivity").getAsInt() == id) {
                    favorites.remove(i);
                    removed = true;
                }
            }
            return removed ? new StubServer.Reply(200, null) : StubServer.error(404, 404, "No such favourite.");
        });

        registerServices(s);
        registerEasyQuery(s);
        registerHub(s);

        // The center's on-demand videos, by category.
        s.route("GET", "/members/virtual/videos", call -> {
            if (call.session == null) return unauthorized();
            JsonArray sections = new JsonArray();
            for (JsonElement e : array(s, "videoSections")) {
                JsonObject section = e.getAsJsonObject();
                if (section.get("idCenter").getAsInt() == centerId(call)) sections.add(section);
            }
            return StubServer.ok(sections);
        });

        // The member's access QR: a new code each time, valid for a time to live in seconds.
        s.route("GET", "/members/qr/timeoflife", call -> {
            if (call.session == null) return unauthorized();
            String code = memberId(call) + ":" + java.util.UUID.randomUUID();
            JsonObject out = new JsonObject();
            out.addProperty("qrBase64", java.util.Base64.getEncoder().encodeToString(codeImage(code)));
            out.addProperty("timeToLive", 30);
            return StubServer.ok(out);
        });
    }

    /** A PNG of a 21x21 grid of dark and light cells drawn from the code (a stand-in for a real QR). */
    static byte[] codeImage(String code) {
        // The grid is drawn from a seeded random sequence and has no finder patterns, timing
        // lines, format data or quiet zone, so unlike a real QR code no QR scanner can read it;
        // only the same code string gives the same picture.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(21 * 8, 21 * 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random bits = new java.util.Random(code.hashCode());
        for (int row = 0; row < 21; row++) {
            for (int column = 0; column < 21; column++) {
                int rgb = bits.nextBoolean() ? 0x000000 : 0xFFFFFF;
                for (int y = 0; y < 8; y++) {
                    for (int x = 0; x < 8; x++) image.setRGB(column * 8 + x, row * 8 + y, rgb);
                }
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void registerServices(StubServer s) {
        s.route("GET", "/members/services/categories", call -> {
            if (call.session == null) return unauthorized();
            JsonArray out = new JsonArray();
            for (JsonElement e : array(s, "serviceCategories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("idCenter").getAsInt() == centerId(call)) out.add(c);
            }
            return StubServer.ok(out);
        });

        s.route("GET", "/members/services/categories/(\\d+)", call -> {
            if (call.session == null) return unauthorized();
            int category = Integer.parseInt(call.path.group(1));
            JsonArray out = new JsonArray();
            for (JsonElement e : array(s, "services")) {
                JsonObject service = e.getAsJsonObject();
                if (service.get("idCategory").getAsInt() != category) continue;
                JsonObject dto = new JsonObject();
                dto.add("id", service.get("id"));
                dto.add("name", service.get("name"));
                dto.add("description", service.get("description"));
                out.add(dto);
            }
            return StubServer.ok(out);
        });

        s.route("GET", "/members/services/(\\d+)/schedules", call -> {
            if (call.session == null) return unauthorized();
            JsonObject service = findService(s, call);
            if (service == null) return StubServer.error(404, 404, "No such service.");
            String date = query(call, "date");
            JsonArray slots = new JsonArray();
            JsonArray staff = new JsonArray();
            for (JsonElement id : service.getAsJsonArray("staff")) {
                staff.add(staffDto(s, id.getAsInt()));
                for (JsonElement hour : service.getAsJsonArray("hours")) {
                    String start = date + "T" + hour.getAsString() + ":00Z";
                    JsonObject held = serviceBooking(s, service, id.getAsInt(), start);
                    if (held != null && held.get("idUser").getAsInt() != memberId(call)) continue;
                    JsonObject slot = new JsonObject();
                    slot.addProperty("action", held == null ? SLOT_FREE : SLOT_BOOKED);
                    slot.add("idStaff", id);
                    slot.addProperty("date", start);
                    slot.add("duration", service.get("duration"));
                    slot.add("idScheduleService", held == null ? JsonNull.INSTANCE : held.get("id"));
                    slots.add(slot);
                }
            }
            JsonObject out = new JsonObject();
            out.add("slots", slots);
            out.add("staff", staff);
            return StubServer.ok(out);
        });

        s.route("POST", "/members/services/(\\d+)/book", call -> {
            if (call.session == null) return unauthorized();
            JsonObject service = findService(s, call);
            if (service == null) return StubServer.error(404, 404, "No such service.");
            int staff = Integer.parseInt(call.bodyString("idStaff"));
            String date = call.bodyString("date");
            if (!service.getAsJsonArray("staff").contains(new com.google.gson.JsonPrimitive(staff))
                    || !service.getAsJsonArray("hours").contains(new com.google.gson.JsonPrimitive(date.length() > 16 ? date.substring(11, 16) : ""))) {
                return bookingError(400, 7001, "There is no such slot.");
            }
            if (service.has("requiresFee") && service.get("requiresFee").getAsBoolean()) {
                JsonObject e = new JsonObject();
                e.addProperty("code", 7003);
                e.addProperty("message", "This service needs a subscription.");
                e.addProperty("actionFee", String.valueOf(service.get("id").getAsInt()));
                return errors(e);
            }
            if (serviceBooking(s, service, staff, date) != null) {
                return bookingError(400, 7001, "That slot has just been taken.");
            }
            // A service paid in credits: without forceBooked the member chooses (subscribe or
            // spend credits); with it the credits are spent when the wallet holds enough.
            int credits = service.has("credits") ? service.get("credits").getAsInt() : 0;
            if (credits > 0) {
                boolean force = "true".equals(call.bodyString("forceBooked"));
                JsonObject wallet = wallet(s, memberId(call), centerId(call));
                if (!force) {
                    JsonObject e = new JsonObject();
                    e.addProperty("code", 7004);
                    e.addProperty("message", "This service costs " + credits + " credits, or a subscription.");
                    e.addProperty("actionFee", String.valueOf(service.get("id").getAsInt()));
                    JsonArray actionCredits = new JsonArray();
                    actionCredits.add(credits);
                    e.add("actionCredits", actionCredits);
                    return errors(e);
                }
                if (wallet == null || wallet.get("credits").getAsInt() < credits) {
                    return bookingError(400, 7002, "You don't have enough credits.");
                }
                wallet.addProperty("credits", wallet.get("credits").getAsInt() - credits);
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("credits", credits);
            booking.addProperty("id", nextId(array(s, "serviceBookings"), "id"));
            booking.add("idService", service.get("id"));
            booking.addProperty("idUser", memberId(call));
            booking.addProperty("idStaff", staff);
            booking.addProperty("date", date);
            array(s, "serviceBookings").add(booking);
            return new StubServer.Reply(200, null);
        });

        // A booked service's page: the member's booking by its id, with its task and professional.
        s.route("GET", "/members/services/schedules/(\\d+)", call -> {
            if (call.session == null) return unauthorized();
            int id = Integer.parseInt(call.path.group(1));
            for (JsonElement e : array(s, "serviceBookings")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("id").getAsInt() != id || b.get("idUser").getAsInt() != memberId(call)) continue;
                JsonObject service = byId(array(s, "services"), "id", b.get("idService").getAsInt());
                JsonObject out = new JsonObject();
                out.add("id", b.get("id"));
                out.add("dateTime", b.get("date"));
                out.add("staff", staffDto(s, b.get("idStaff").getAsInt()));
                JsonObject task = new JsonObject();
                task.add("id", service.get("id"));
                task.add("name", service.get("name"));
                task.add("description", service.get("description"));
                out.add("task", task);
                out.addProperty("isPremiun", service.has("requiresFee") || service.has("credits"));
                out.addProperty("amountCredits", b.has("credits") ? b.get("credits").getAsInt() : 0);
                return StubServer.ok(out);
            }
            return StubServer.error(404, 404, "You have no such booked service.");
        });

        s.route("PUT", "/members/services/(\\d+)/cancel", call -> {
            if (call.session == null) return unauthorized();
            String id = call.bodyString("idScheduleService").isEmpty()
                    ? call.bodyString("appointmentId") : call.bodyString("idScheduleService");
            JsonArray bookings = array(s, "serviceBookings");
            for (int i = 0; i < bookings.size(); i++) {
                JsonObject b = bookings.get(i).getAsJsonObject();
                if (String.valueOf(b.get("id").getAsInt()).equals(id) && b.get("idUser").getAsInt() == memberId(call)) {
                    bookings.remove(i);
                    // Credits spent on the booking go back to the wallet.
                    JsonObject wallet = wallet(s, memberId(call), centerId(call));
                    if (wallet != null && b.has("credits")) {
                        wallet.addProperty("credits", wallet.get("credits").getAsInt() + b.get("credits").getAsInt());
                    }
                    return new StubServer.Reply(200, null);
                }
            }
            JsonObject e = new JsonObject();
            e.addProperty("code", 404);
            e.addProperty("message", "You have no such booked service.");
            return errors(e);
        });
    }

    /**
     * The center's web pages for the member (members/easyquery): the token checked, the browser is
     * sent on to the redirect page with the other parameters; and the fee page
     * (easy_query_redirect_fee): the member, the service (idTask) or class (idActivity) it is for
     * and her wallet at the center.
     */
    private static void registerEasyQuery(StubServer s) {
        s.route("GET", "/members/easyquery", call -> {
            if (!s.sessions.containsKey(query(call, "token"))) return unauthorized();
            String rest = java.util.Arrays.stream(call.query.split("&")).filter(p -> !p.startsWith("redirect="))
                    .collect(java.util.stream.Collectors.joining("&"));
            return StubServer.redirect(query(call, "redirect") + "?" + rest);
        });

        s.route("GET", "/easy_query_redirect_fee/", call -> {
            JsonObject session = s.sessions.get(query(call, "token"));
            if (session == null) return unauthorized();
            String task = query(call, "idTask");
            String activity = query(call, "idActivity");
            JsonObject item = !task.isEmpty() ? byId(array(s, "services"), "id", Integer.parseInt(task))
                    : !activity.isEmpty() ? byId(array(s, "activities"), "id", Integer.parseInt(activity)) : null;
            if (item == null && !(task + activity).isEmpty()) return StubServer.error(404, 404, "No such service or class.");
            StringBuilder page = new StringBuilder("<html><body><h1>")
                    .append(session.getAsJsonObject("account").get("name").getAsString()).append("</h1>");
            if (item != null) page.append("<h2>").append(item.get("name").getAsString()).append("</h2>");
            page.append(Shop.walletHtml(s, session, query(call, "idCenter")));
            return StubServer.html(page.append("</body></html>").toString());
        });
    }

    /**
     * The booking hub (what a SignalR hub does for the app, over plain requests): connecting
     * names the connection and queues "onConnectedAsync" with its id; fetching returns the
     * connection's queued messages ({"target", "arguments"}) from the index "from" on (the count the
     * client has), so a fetch whose answer is lost is made again. A booking or cancellation
     * queues "scheduleBookingBooked"/"scheduleBookingCanceled" with the class id for each of the
     * member's connections.
     */
    private static void registerHub(StubServer s) {
        // Connecting is one POST that answers with the connection id straight away. A SignalR
        // client instead negotiates first and then opens a transport, such as WebSockets or long
        // polling, to receive messages.
        s.route("POST", "/signalr/booking", call -> {
            if (call.session == null) return unauthorized();
            String id = "hub-" + (HUB.size() + 1) + "-" + System.nanoTime();
            JsonObject connection = new JsonObject();
            connection.addProperty("member", memberId(call));
            connection.add("messages", new JsonArray());
            HUB.put(id, connection);
            JsonObject connected = new JsonObject();
            connected.addProperty("connectionId", id);
            queue(connection, "onConnectedAsync", connected);
            return StubServer.ok(connected);
        });
        // Fetching answers at once, even with an empty array, and never removes what it returns.
        // SignalR's long polling holds the request until a message arrives and delivers each
        // message once. Messages here are plain objects in one JSON array, without the type field
        // and record separator of SignalR's JSON hub protocol.
        s.route("GET", "/signalr/booking", call -> {
            JsonObject connection = HUB.get(query(call, "connectionId"));
            if (connection == null) return StubServer.error(404, 404, "No such hub connection.");
            int from = query(call, "from").isEmpty() ? 0 : Integer.parseInt(query(call, "from"));
            synchronized (connection) {
                JsonArray messages = connection.getAsJsonArray("messages");
                JsonArray after = new JsonArray();
                for (int i = from; i < messages.size(); i++) after.add(messages.get(i));
                return StubServer.ok(after);
            }
        });
    }

    /** Like a hub behind a queue, the message follows the request's reply by a moment. */
    private static void push(int member, String target, String argument) {
        PUSHES.schedule(() -> {
            for (JsonObject connection : HUB.values()) {
                if (connection.get("member").getAsInt() == member) {
                    queue(connection, target, new com.google.gson.JsonPrimitive(argument));
                }
            }
        }, 500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static final java.util.concurrent.ScheduledExecutorService PUSHES =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "booking-hub");
                t.setDaemon(true);
                return t;
            });

    private static void queue(JsonObject connection, String target, JsonElement argument) {
        JsonObject message = new JsonObject();
        message.addProperty("target", target);
        JsonArray arguments = new JsonArray();
        arguments.add(argument);
        message.add("arguments", arguments);
        synchronized (connection) {
            connection.getAsJsonArray("messages").add(message);
        }
    }

    /** A member in a class as another (viewer) sees them: public only when they show their profile. */
    private static JsonObject publicProfile(StubServer s, int idUser, int viewer) {
        JsonObject out = new JsonObject();
        out.addProperty("id", String.valueOf(idUser));
        out.addProperty("isUserLogin", idUser == viewer);
        for (JsonElement e : s.members()) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("idUser").getAsInt() != idUser || !m.has("icebreaker")) continue;
            JsonObject icebreaker = m.getAsJsonObject("icebreaker");
            boolean shown = icebreaker.has("showMyPublicProfile") && icebreaker.get("showMyPublicProfile").getAsBoolean();
            out.addProperty("isPublicProfile", shown);
            if (shown) {
                for (String key : new String[]{"publicName", "instagram", "tiktok"}) {
                    if (icebreaker.has(key)) out.add(key, icebreaker.get(key));
                }
            }
        }
        return out;
    }

    /** A class as the timetable shows it to one member. */
    private static JsonObject schedule(StubServer s, JsonObject c, int member) {
        JsonObject activity = byId(array(s, "activities"), "id", c.get("idActivity").getAsInt());
        JsonObject out = new JsonObject();
        out.add("id", c.get("id"));
        out.add("idActivity", c.get("idActivity"));
        out.add("name", activity.get("name"));
        out.add("activity", activity);
        out.add("staff", staffDto(s, c.get("idStaff").getAsInt()));
        out.add("timeStart", c.get("timeStart"));
        out.add("timeEnd", c.get("timeEnd"));
        out.add("level", c.get("level"));
        out.addProperty("duration", Duration.between(LocalTime.parse(c.get("timeStart").getAsString()),
                LocalTime.parse(c.get("timeEnd").getAsString())).toMinutes());
        out.add("room", c.get("room"));
        out.addProperty("isNumberedSeat", c.has("isNumberedSeat") && c.get("isNumberedSeat").getAsBoolean());
        int capacity = c.getAsJsonArray("places").size();
        out.addProperty("capacity", capacity);
        out.addProperty("bookedPlaces", capacity - freePlaces(c));
        // A streamed class carries its link; a premium one its price in credits.
        if (c.has("urlStreaming")) {
            out.addProperty("isStreaming", true);
            out.add("urlStreaming", c.get("urlStreaming"));
        }
        if (c.has("credits")) {
            out.addProperty("isPremium", true);
            out.add("amountCredits", c.get("credits"));
        }
        int state;
        int queue = waitingPosition(c, member);
        if (placeOf(c, member) != null && c.has("workout")) {
            state = WORKOUT_ENABLED;
            out.addProperty("idWorkout", classWorkoutId(c, member));
        } else if (placeOf(c, member) != null) {
            state = BOOKED;
        } else if (queue > 0) {
            state = IN_WAIT_QUEUE;
            out.addProperty("orderWaitQueue", String.valueOf(queue));
        } else {
            state = freePlaces(c) > 0 ? FREE : FULL;
        }
        out.addProperty("state", state);
        boolean favorite = false;
        for (JsonElement e : array(s, "favorites")) {
            JsonObject f = e.getAsJsonObject();
            favorite |= f.get("idUser").getAsInt() == member && f.get("idActivity").getAsInt() == c.get("idActivity").getAsInt();
        }
        out.addProperty("favorite", favorite);
        return out;
    }

    private static String classWorkoutId(JsonObject c, int member) {
        return "class-" + c.get("id").getAsInt() + "-" + member;
    }

    /** The member's copy of the class's workout (WorkoutDo serves it), made when they first enter the class. */
    private static void classWorkout(StubServer s, JsonObject c, int member) {
        String id = classWorkoutId(c, member);
        JsonArray assigned = array(s, "assignedWorkouts");
        for (JsonElement e : assigned) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return;
        }
        for (JsonElement e : array(s, "workouts")) {
            JsonObject w = e.getAsJsonObject();
            if (!w.get("id").getAsString().equals(c.get("workout").getAsString())) continue;
            JsonObject copy = w.deepCopy();
            copy.addProperty("id", id);
            copy.addProperty("assignedTo", member);
            copy.remove("favoriteOf");
            assigned.add(copy);
        }
    }

    private static JsonObject staffDto(StubServer s, int id) {
        return byId(array(s, "staff"), "idStaff", id);
    }

    private static JsonObject findClass(StubServer s, StubServer.Call call) {
        return byId(array(s, "classes"), "id", Integer.parseInt(call.path.group(1)));
    }

    private static JsonObject findService(StubServer s, StubServer.Call call) {
        return byId(array(s, "services"), "id", Integer.parseInt(call.path.group(1)));
    }

    private static JsonObject serviceBooking(StubServer s, JsonObject service, int staff, String date) {
        for (JsonElement e : array(s, "serviceBookings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("idService").getAsInt() == service.get("id").getAsInt()
                    && b.get("idStaff").getAsInt() == staff && b.get("date").getAsString().equals(date)) {
                return b;
            }
        }
        return null;
    }

    /** The member's wallet at a center, null when they have none. */
    static JsonObject wallet(StubServer s, int member, int center) {
        for (JsonElement e : array(s, "wallets")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("idUser").getAsInt() == member && w.get("idCenter").getAsInt() == center) return w;
        }
        return null;
    }

    private static boolean isFree(JsonObject place) {
        return !place.has("member") || place.get("member").isJsonNull();
    }

    private static int freePlaces(JsonObject c) {
        int free = 0;
        for (JsonElement e : c.getAsJsonArray("places")) {
            if (isFree(e.getAsJsonObject())) free++;
        }
        return free;
    }

    private static JsonObject placeOf(JsonObject c, int member) {
        for (JsonElement e : c.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!isFree(p) && p.get("member").getAsInt() == member) return p;
        }
        return null;
    }

    /** 1-based position of the member on the class's waiting list, 0 when not on it. */
    private static int waitingPosition(JsonObject c, int member) {
        JsonArray waiting = c.getAsJsonArray("waiting");
        for (int i = 0; i < waiting.size(); i++) {
            if (waiting.get(i).getAsJsonObject().get("member").getAsInt() == member) return i + 1;
        }
        return 0;
    }

    private static boolean removeWaiting(JsonObject c, int member) {
        JsonArray waiting = c.getAsJsonArray("waiting");
        for (int i = 0; i < waiting.size(); i++) {
            if (waiting.get(i).getAsJsonObject().get("member").getAsInt() == member) {
                waiting.remove(i);
                return true;
            }
        }
        return false;
    }

    private static JsonObject favorite(JsonObject f) {
        JsonObject out = new JsonObject();
        out.add("id", f.get("id"));
        out.add("idActivity", f.get("idActivity"));
        return out;
    }

    static JsonArray array(StubServer s, String key) {
        if (!s.data.has(key)) s.data.add(key, new JsonArray());
        return s.data.getAsJsonArray(key);
    }

    private static JsonObject byId(JsonArray items, String field, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int nextId(JsonArray items, String field) {
        int max = 0;
        for (JsonElement e : items) max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        return max + 1;
    }

    static int memberId(StubServer.Call call) {
        return call.session.getAsJsonObject("member").get("idUser").getAsInt();
    }

    static int centerId(StubServer.Call call) {
        return call.session.getAsJsonObject("account").get("centerId").getAsInt();
    }

    static String query(StubServer.Call call, String name) {
        if (call.query == null) return "";
        for (String pair : call.query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8) : "";
        }
        return "";
    }

    static StubServer.Reply unauthorized() {
        return StubServer.error(401, 401, "Not logged in.");
    }

    /** A booking error body: {"errors": [{"code", "message"}]}. */
    static StubServer.Reply bookingError(int status, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        return new StubServer.Reply(status, errors(e).body);
    }

    private static StubServer.Reply errors(JsonObject e) {
        JsonArray list = new JsonArray();
        list.add(e);
        JsonObject body = new JsonObject();
        body.add("errors", list);
        return new StubServer.Reply(400, body);
    }
}
