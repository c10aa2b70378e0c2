package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Diary, chat, public profile and health: pending polls (list, answer, skip, opt out), the chat
 * list (chat token, open conversations, opening one with a professional, professional categories,
 * a conversation's messages page by
 * page), the member's public profile (icebreaker: read, update, set up later), weighings (list,
 * delete), the Cooper and 1RM strength test histories and the questionnaires.
 */
final class Diary {

    private Diary() {
    }

    static void register(StubServer s) {
        s.route("GET", "/notifications/polls/active", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = member(call);
            JsonArray out = new JsonArray();
            if (member.has("wantPolls") && !member.get("wantPolls").getAsBoolean()) return StubServer.ok(out);
            for (JsonElement e : s.data.getAsJsonArray("polls")) {
                JsonObject poll = e.getAsJsonObject();
                if (!contains(poll.getAsJsonArray("pendingFor"), idUser(call))) continue;
                JsonObject item = poll.deepCopy();
                item.remove("pendingFor");
                out.add(item);
            }
            return StubServer.ok(out);
        });
        s.route("POST", "/notifications/polls/answer", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject poll = pendingPoll(s, call.bodyString("idPoll"), idUser(call));
            if (poll == null) return StubServer.error(404, 404, "The poll is not waiting for an answer.");
            // Rating polls send answers, custom polls fillData.
            JsonElement answers = call.body.getAsJsonObject().get("answers");
            if (answers == null || answers.isJsonNull()) answers = call.body.getAsJsonObject().get("fillData");
            if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().isEmpty()) {
                return StubServer.error(400, 400, "The poll has no answer.");
            }
            JsonObject answer = call.body.getAsJsonObject().deepCopy();
            answer.addProperty("idUser", idUser(call));
            s.data.getAsJsonArray("pollAnswers").add(answer);
            remove(poll.getAsJsonArray("pendingFor"), idUser(call));
            return new StubServer.Reply(200, null);
        });
        s.route("POST", "/notifications/polls/([^/]+)/skip", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject poll = pendingPoll(s, call.path.group(1), idUser(call));
            if (poll == null) return StubServer.error(404, 404, "The poll is not waiting for an answer.");
            remove(poll.getAsJsonArray("pendingFor"), idUser(call));
            return new StubServer.Reply(200, null);
        });
        s.route("PUT", "/notifications/polls/wantpolls", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            member(call).addProperty("wantPolls", Boolean.parseBoolean(call.bodyString("wantPolls")));
            return new StubServer.Reply(200, null);
        });

        s.route("GET", "/chat/chat/auth", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject auth = new JsonObject();
            auth.addProperty("identity", String.valueOf(idUser(call)));
            String chatToken = java.util.UUID.randomUUID().toString();
            auth.addProperty("token", chatToken);
            // The chat service (Twilio's stand-in in the app) is called with this token.
            s.sessions.put(chatToken, call.session);
            return StubServer.ok(auth);
        });
        s.route("GET", "/chat/chat/conversations", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("conversations")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("idUser").getAsInt() != idUser(call)) continue;
                JsonArray messages = c.getAsJsonArray("messages");
                JsonObject row = new JsonObject();
                row.addProperty("id", c.get("id").getAsString());
                row.addProperty("name", c.get("name").getAsString());
                JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1).getAsJsonObject();
                row.addProperty("lastMessage", last == null ? "" : last.get("message").getAsString());
                row.addProperty("date", last == null ? "" : last.get("date").getAsString());
                row.addProperty("unreadMessages", c.has("unread") ? c.get("unread").getAsInt() : 0);
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.route("POST", "/chat/chat/conversations", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            int idStaff = Integer.parseInt(call.bodyString("idUser").isEmpty() ? "0" : call.bodyString("idUser"));
            JsonObject professional = null;
            for (JsonElement c : s.data.getAsJsonArray("professionalCategories")) {
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("staff")) {
                    if (p.getAsJsonObject().get("idUser").getAsInt() == idStaff) professional = p.getAsJsonObject();
                }
            }
            if (professional == null) return StubServer.error(404, 404, "No such professional.");
            JsonArray conversations = s.data.getAsJsonArray("conversations");
            JsonObject conversation = null;
            for (JsonElement e : conversations) {
                JsonObject c = e.getAsJsonObject();
                // A chat with the professional already open is given back, not opened twice.
                if (c.get("idUser").getAsInt() == idUser(call) && c.get("name").getAsString().equals(professional.get("name").getAsString())) conversation = c;
            }
            if (conversation == null) {
                conversation = new JsonObject();
                conversation.addProperty("id", "dlg-" + (conversations.size() + 1));
                conversation.addProperty("idUser", idUser(call));
                conversation.add("name", professional.get("name"));
                conversation.addProperty("unread", 0);
                conversation.add("messages", new JsonArray());
                conversations.add(conversation);
            }
            JsonObject row = new JsonObject();
            row.add("id", conversation.get("id"));
            row.add("name", conversation.get("name"));
            row.addProperty("lastMessage", "");
            row.addProperty("date", "");
            row.addProperty("unreadMessages", 0);
            return StubServer.ok(row);
        });
        s.route("GET", "/chat/chat/professionals/categories", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            return StubServer.ok(s.data.getAsJsonArray("professionalCategories"));
        });
        s.route("GET", "/chat/chat/dialogs/([^/]+)/messages", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject c = null;
            for (JsonElement e : s.data.getAsJsonArray("conversations")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(call.path.group(1)) && o.get("idUser").getAsInt() == idUser(call)) c = o;
            }
            if (c == null) return StubServer.error(404, 404, "No such conversation.");
            int pageSize = Math.max(1, queryInt(call.query, "pageSize", 20));
            int page = Math.max(1, queryInt(call.query, "indexPage", 1));
            JsonArray messages = c.getAsJsonArray("messages");
            // Pages count back from the newest message; each page is in sending order.
            int end = Math.max(0, messages.size() - (page - 1) * pageSize);
            int start = Math.max(0, end - pageSize);
            JsonArray pageMessages = new JsonArray();
            for (int i = start; i < end; i++) {
                JsonObject message = messages.get(i).getAsJsonObject().deepCopy();
                message.addProperty("order", i);
                pageMessages.add(message);
            }
            c.addProperty("unread", 0);
            JsonObject out = new JsonObject();
            if (start > 0) out.addProperty("nextPage", page + 1);
            out.addProperty("token", end == 0 ? "" : messages.get(end - 1).getAsJsonObject().get("id").getAsString());
            out.add("messages", pageMessages);
            return StubServer.ok(out);
        });

        // The chat service itself (Twilio Conversations in the real app): a member's message sent
        // with the chat token joins the conversation's history.
        s.route("POST", "/chat/twilio/conversations/([^/]+)/messages", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject c = null;
            for (JsonElement e : s.data.getAsJsonArray("conversations")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(call.path.group(1)) && o.get("idUser").getAsInt() == idUser(call)) c = o;
            }
            if (c == null) return StubServer.error(404, 404, "No such conversation.");
            String body = call.bodyString("body").trim();
            if (body.isEmpty()) return StubServer.error(400, 400, "The message is empty.");
            JsonArray messages = c.getAsJsonArray("messages");
            JsonObject message = new JsonObject();
            message.addProperty("id", c.get("id").getAsString() + "-m-" + (messages.size() + 1));
            message.addProperty("message", body);
            message.addProperty("date", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
            message.add("media", new JsonArray());
            message.addProperty("idAuthor", String.valueOf(idUser(call)));
            messages.add(message);
            JsonObject out = new JsonObject();
            out.addProperty("sid", message.get("id").getAsString());
            out.addProperty("body", body);
            out.addProperty("author", String.valueOf(idUser(call)));
            out.addProperty("dateCreated", message.get("date").getAsString());
            return StubServer.ok(out);
        });

        s.route("GET", "/members/icebreaker", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject member = member(call);
            if (!member.has("icebreaker")) {
                JsonObject profile = new JsonObject();
                profile.addProperty("publicName", "");
                profile.addProperty("showMyPublicProfile", false);
                member.add("icebreaker", profile);
            }
            return StubServer.ok(member.get("icebreaker"));
        });
        s.route("PUT", "/members/icebreaker", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String name = call.bodyString("publicName").trim();
            if (name.isEmpty()) return errors(1401, "The public name can't be empty.");
            for (JsonElement e : s.members()) {
                JsonObject other = e.getAsJsonObject();
                if (other != member(call) && other.has("icebreaker")
                        && other.getAsJsonObject("icebreaker").get("publicName").getAsString().equalsIgnoreCase(name)) {
                    return errors(1402, "That public name is taken.");
                }
            }
            JsonObject profile = call.body.getAsJsonObject().deepCopy();
            profile.addProperty("publicName", name);
            member(call).add("icebreaker", profile);
            member(call).addProperty("icebreakerLater", false);
            member(call).getAsJsonObject("settings").getAsJsonObject("memberPermission").addProperty("isSetupPublicProfile", true);
            return new StubServer.Reply(200, null);
        });
        s.route("POST", "/members/icebreaker/later", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            member(call).addProperty("icebreakerLater", true);
            return new StubServer.Reply(200, null);
        });

        s.route("GET", "/members/health/weights", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonArray history = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("weighings")) {
                if (e.getAsJsonObject().get("idUser").getAsInt() == idUser(call)) history.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("history", history);
            return StubServer.ok(out);
        });
        s.route("DELETE", "/members/health/weights/([^/]+)", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonArray weighings = s.data.getAsJsonArray("weighings");
            for (int i = 0; i < weighings.size(); i++) {
                JsonObject w = weighings.get(i).getAsJsonObject();
                if (w.get("id").getAsString().equals(call.path.group(1)) && w.get("idUser").getAsInt() == idUser(call)) {
                    weighings.remove(i);
                    return new StubServer.Reply(200, null);
                }
            }
            return StubServer.error(404, 404, "No such weighing.");
        });
        s.route("GET", "/members/health/users/([0-9]+)/tests/cooper", call -> {
            if (call.session == null || Integer.parseInt(call.path.group(1)) != idUser(call)) {
                return StubServer.error(403, 403, "Not this member's tests.");
            }
            JsonObject out = new JsonObject();
            out.add("tests", ofMember(s.data.getAsJsonArray("cooperTests"), idUser(call)));
            out.add("legend", s.data.get("cooperLegend"));
            return StubServer.ok(out);
        });
        s.route("GET", "/members/health/users/([0-9]+)/tests/strength", call -> {
            if (call.session == null || Integer.parseInt(call.path.group(1)) != idUser(call)) {
                return StubServer.error(403, 403, "Not this member's tests.");
            }
            return StubServer.ok(ofMember(s.data.getAsJsonArray("strengthTests"), idUser(call)));
        });
        registerDiaryTab(s);
        registerQuestionnaires(s);
    }

    /**
     * The diary tab's ad, today's diet, the member's current routine and the video calls a
     * professional opens in the chat (ringing room, join with a token, turn down).
     */
    static void registerDiaryTab(StubServer s) {
        s.route("GET", "/members/ads/current", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (contains(ad.getAsJsonArray("centers"), call.session.getAsJsonObject("account").get("centerId").getAsInt())) {
                    JsonObject out = ad.deepCopy();
                    out.remove("centers");
                    return StubServer.ok(out);
                }
            }
            return StubServer.error(404, 404, "No ad for this center.");
        });
        s.route("GET", "/members/diet/days/([0-9-]+)", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("diets")) {
                JsonObject diet = e.getAsJsonObject();
                if (diet.get("idUser").getAsInt() != idUser(call)) continue;
                if (diet.has("acceptedLOPD") && !diet.get("acceptedLOPD").getAsBoolean()) {
                    return StubServer.error(400, 6006, "The diet's data-protection consent is missing.");
                }
                if (diet.has("controlled") && diet.get("controlled").getAsBoolean()) {
                    return StubServer.error(400, 6006, "The diet is set by the center's nutritionist.");
                }
                String day = call.path.group(1);
                JsonObject out = new JsonObject();
                out.addProperty("dayOfWeek", java.time.LocalDate.parse(day).getDayOfWeek().toString());
                out.add("menuDiet", Health.menuOfDay(diet, day));
                out.addProperty("dietPosition", Health.dietPosition(diet, day));
                return StubServer.ok(out);
            }
            return StubServer.error(400, 6004, "The member has no diet yet.");
        });
        s.route("GET", "/workout/workouts/resume", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("workoutResumes")) {
                if (e.getAsJsonObject().get("idUser").getAsInt() == idUser(call)) return StubServer.ok(e);
            }
            return StubServer.error(404, 404, "No routine assigned.");
        });
        // The old diary's "your diary" card: the member's booked classes at this center from today on, by date
        s.route("GET", "/members/diary/activities", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String today = java.time.LocalDate.now().toString();
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("date").getAsString().compareTo(today) < 0 || c.get("idCenter").getAsInt() != Booking.centerId(call)) continue;
                for (JsonElement p : c.getAsJsonArray("places")) {
                    JsonObject place = p.getAsJsonObject();
                    if (!place.has("member") || place.get("member").isJsonNull() || place.get("member").getAsInt() != idUser(call)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", c.get("id").getAsInt());
                    for (JsonElement a : s.data.getAsJsonArray("activities")) {
                        if (a.getAsJsonObject().get("id").getAsInt() == c.get("idActivity").getAsInt()) item.add("name", a.getAsJsonObject().get("name"));
                    }
                    item.addProperty("date", c.get("date").getAsString() + "T" + c.get("timeStart").getAsString() + ":00");
                    item.addProperty("action", 1);
                    item.add("room", c.get("room"));
                    out.add(item);
                }
            }
            // The member's induction appointments (a task booked with a staff member).
            for (JsonElement e : s.data.getAsJsonArray("onboardingTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("idUser").getAsInt() != idUser(call) || t.get("state").getAsInt() != 2 || !t.has("idStaffAssignTask")) continue;
                if (t.get("dateTimeScheduled").getAsString().compareTo(today) < 0) continue;
                JsonObject item = new JsonObject();
                item.add("id", t.get("idTask"));
                item.add("idAction", t.get("idStaffAssignTask"));
                item.add("name", t.get("name"));
                item.add("date", t.get("dateTimeScheduled"));
                item.addProperty("action", 4);
                out.add(item);
            }
            // The member's booked video sessions (a professional's, online).
            for (JsonElement e : s.data.getAsJsonArray("videoSessions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("idUser").getAsInt() != idUser(call) || v.get("date").getAsString().compareTo(today) < 0) continue;
                JsonObject item = v.deepCopy();
                item.add("idV2", v.get("id"));
                item.add("staff", staff(s, v.get("idStaff").getAsInt()));
                item.addProperty("action", 6);
                out.add(item);
            }
            out.sort(java.util.Comparator.comparing(o -> o.get("date").getAsString()));
            JsonArray list = new JsonArray();
            out.forEach(list::add);
            return StubServer.ok(list);
        });
        // A booked video session: joined from 10 minutes before it starts until it ends, in a
        // room with its professional; cancelled before that.
        s.route("POST", "/chat/chat/videocall/scheduled/([0-9]+)/access", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject v = videoSession(s, call);
            if (v == null) return StubServer.error(404, 404, "No such video session.");
            java.time.Instant start = java.time.Instant.parse(v.get("date").getAsString());
            java.time.Instant now = java.time.Instant.now();
            if (now.isBefore(start.minusSeconds(600)) || now.isAfter(start.plusSeconds(60L * v.get("duration").getAsInt()))) {
                return StubServer.error(409, 409, "The video session isn't open now.");
            }
            String idRoom = "scheduled-" + v.get("id").getAsInt();
            JsonObject room = null;
            for (JsonElement e : s.data.getAsJsonArray("videoRooms")) {
                if (e.getAsJsonObject().get("idRoom").getAsString().equals(idRoom)) room = e.getAsJsonObject();
            }
            if (room == null) {
                JsonObject staff = staff(s, v.get("idStaff").getAsInt());
                room = new JsonObject();
                room.addProperty("idRoom", idRoom);
                room.add("idUser", v.get("idUser"));
                room.addProperty("state", "joined");
                JsonArray participants = new JsonArray();
                participants.add(staff.get("name").getAsString() + " " + staff.get("lastName").getAsString());
                room.add("participants", participants);
                s.data.getAsJsonArray("videoRooms").add(room);
            }
            String token = java.util.UUID.randomUUID().toString();
            room.addProperty("token", token);
            s.sessions.put(token, call.session);
            JsonObject out = new JsonObject();
            out.addProperty("accessToken", token);
            out.addProperty("identity", idRoom);
            return StubServer.ok(out);
        });
        // Its link (the agenda item's url), opened outside the app: the session as booked.
        s.route("GET", "/chat/chat/videocall/scheduled/([0-9]+)", call -> {
            for (JsonElement e : s.data.getAsJsonArray("videoSessions")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.path.group(1))) return StubServer.ok(e);
            }
            return StubServer.error(404, 404, "No such video session.");
        });
        s.route("DELETE", "/chat/chat/videocall/scheduled/([0-9]+)", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject v = videoSession(s, call);
            if (v == null) return StubServer.error(404, 404, "No such video session.");
            s.data.getAsJsonArray("videoSessions").remove(v);
            return new StubServer.Reply(200, null);
        });
        // The induction assistant's progress: the share of the member's induction tasks performed
        s.route("GET", "/members/assistant/progress", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            int all = 0, done = 0;
            for (JsonElement e : s.data.getAsJsonArray("onboardingTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("idUser").getAsInt() != idUser(call)) continue;
                all++;
                if (t.get("state").getAsInt() == 3) done++;
            }
            if (all == 0) return StubServer.error(404, 404, "The member has no induction.");
            JsonObject out = new JsonObject();
            out.addProperty("percentageProgress", done * 100 / all);
            out.addProperty("completedTasks", done);
            out.addProperty("totalTasks", all);
            return StubServer.ok(out);
        });
        s.route("GET", "/chat/chat/videocall/room", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("videoRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.get("idUser").getAsInt() == idUser(call) && "ringing".equals(room.get("state").getAsString())) {
                    JsonObject out = new JsonObject();
                    out.add("idRoom", room.get("idRoom"));
                    out.add("completeName", room.get("completeName"));
                    out.add("urlPhoto", room.get("urlPhoto"));
                    return StubServer.ok(out);
                }
            }
            return new StubServer.Reply(204, null);
        });
        s.route("POST", "/chat/chat/videocall/rooms/([^/]+)/(join|reject)", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            for (JsonElement e : s.data.getAsJsonArray("videoRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!room.get("idRoom").getAsString().equals(call.path.group(1)) || room.get("idUser").getAsInt() != idUser(call)) continue;
                if (!"ringing".equals(room.get("state").getAsString())) return StubServer.error(409, 409, "The call is over.");
                boolean join = call.path.group(2).equals("join");
                room.addProperty("state", join ? "joined" : "rejected");
                if (!join) return new StubServer.Reply(200, null);
                JsonObject out = new JsonObject();
                out.add("idRoom", room.get("idRoom"));
                out.addProperty("token", java.util.UUID.randomUUID().toString());
                room.add("token", out.get("token"));
                // The video service (Twilio's stand-in in the app) is called with the room's token.
                s.sessions.put(out.get("token").getAsString(), call.session);
                return StubServer.ok(out);
            }
            return StubServer.error(404, 404, "No such room.");
        });
        // The video service itself (Twilio Video in the real app): the member joins the room with
        // its token and meets the professional who opened it (in a group session, everyone in
        // it); leaving ends a one-to-one call.
        s.route("POST", "/chat/twilio/rooms/([^/]+)/(connect|disconnect)", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            String bearer = call.header("Authorization").replaceFirst("^Bearer ", "");
            for (JsonElement e : s.data.getAsJsonArray("videoRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!room.get("idRoom").getAsString().equals(call.path.group(1))) continue;
                if (!room.has("token") || !room.get("token").getAsString().equals(bearer)) {
                    return StubServer.error(403, 403, "The token is not for this room.");
                }
                String state = room.get("state").getAsString();
                // A group session goes on when one member leaves.
                boolean group = room.has("participants");
                if (call.path.group(2).equals("disconnect")) {
                    if (!group) room.addProperty("state", "ended");
                    return StubServer.ok(new JsonObject());
                }
                if (!"joined".equals(state) && !"in-call".equals(state)) return StubServer.error(409, 409, "The call is over.");
                room.addProperty("state", "in-call");
                JsonObject out = new JsonObject();
                out.addProperty("name", room.get("idRoom").getAsString());
                JsonArray participants = new JsonArray();
                // The professional who opened the room, or everyone in a group session.
                JsonArray names = group ? room.getAsJsonArray("participants") : new JsonArray();
                if (!group) names.add(room.get("completeName"));
                for (JsonElement name : names) {
                    JsonObject person = new JsonObject();
                    person.add("identity", name);
                    participants.add(person);
                }
                out.add("participants", participants);
                return StubServer.ok(out);
            }
            return StubServer.error(404, 404, "No such room.");
        });
    }

    /**
     * The member's questionnaires (those of the member's center, completed or pending), a
     * questionnaire's form, its stored answers, and answering it (POST) or changing the answers
     * (PUT); the answers must cover the required questions with the form's own options.
     */
    static void registerQuestionnaires(StubServer s) {
        s.route("GET", "/members/questionnaires", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            if (queryInt(call.query, "idUser", idUser(call)) != idUser(call)) return StubServer.error(403, 403, "Not your questionnaires.");
            int centerId = call.session.getAsJsonObject("account").get("centerId").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("questionnaires")) {
                JsonObject q = e.getAsJsonObject();
                if (!contains(q.getAsJsonArray("centers"), centerId)) continue;
                JsonObject row = new JsonObject();
                row.add("idQuestionnaire", q.get("idQuestionnaire"));
                row.add("name", q.get("name"));
                row.add("description", q.get("description"));
                JsonObject answer = questionnaireAnswer(s, q.get("idQuestionnaire").getAsInt(), idUser(call));
                row.add("completedOn", answer == null ? null : answer.get("completedOn"));
                out.add(row);
            }
            return StubServer.ok(out);
        });
        // The center's induction form, and the member's answers to it: once they cover its
        // required questions, the onboarding counts as answered.
        s.route("GET", "/members/questionnaires/induction", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject q = s.data.getAsJsonObject("inductionForm");
            if (!contains(q.getAsJsonArray("centers"), call.session.getAsJsonObject("account").get("centerId").getAsInt())) {
                return StubServer.error(404, 404, "The center has no induction form.");
            }
            JsonObject form = new JsonObject();
            form.add("id", q.get("idQuestionnaire"));
            form.add("name", q.get("name"));
            form.add("pages", q.get("pages"));
            return StubServer.ok(form);
        });
        s.route("POST", "/members/questionnaires/induction", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject q = s.data.getAsJsonObject("inductionForm");
            JsonObject body = new JsonObject();
            body.add("answers", call.body);
            String wrong = checkAnswers(q, body);
            if (wrong != null) return StubServer.error(400, 400, wrong);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", idUser(call));
            answer.add("idQuestionnaire", q.get("idQuestionnaire"));
            answer.addProperty("idUser", idUser(call));
            answer.addProperty("completedOn", java.time.LocalDate.now().toString());
            answer.add("answers", call.body);
            s.data.getAsJsonArray("questionnaireAnswers").add(answer);
            member(call).getAsJsonObject("settings").getAsJsonObject("memberPermission").addProperty("isAnsweredOnBoarding", true);
            return new StubServer.Reply(200, null);
        });
        s.route("GET", "/members/questionnaires/(\\d+)/form", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject q = questionnaire(s, Integer.parseInt(call.path.group(1)));
            if (q == null) return StubServer.error(404, 404, "No such questionnaire.");
            JsonObject form = new JsonObject();
            form.add("id", q.get("idQuestionnaire"));
            form.add("name", q.get("name"));
            form.add("pages", q.get("pages"));
            return StubServer.ok(form);
        });
        s.route("GET", "/members/questionnaires/(\\d+)/answers", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            JsonObject answer = questionnaireAnswer(s, Integer.parseInt(call.path.group(1)), idUser(call));
            if (answer == null) return StubServer.error(404, 404, "The questionnaire has no answers yet.");
            return StubServer.ok(answer);
        });
        s.route("POST", "/members/questionnaires/(\\d+)/answers", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            int id = Integer.parseInt(call.path.group(1));
            JsonObject q = questionnaire(s, id);
            if (q == null) return StubServer.error(404, 404, "No such questionnaire.");
            if (questionnaireAnswer(s, id, idUser(call)) != null) return StubServer.error(409, 409, "Already answered: update the answers.");
            String wrong = checkAnswers(q, call.body);
            if (wrong != null) return StubServer.error(400, 400, wrong);
            JsonArray all = s.data.getAsJsonArray("questionnaireAnswers");
            int next = 900;
            for (JsonElement e : all) next = Math.max(next, e.getAsJsonObject().get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("id", next + 1);
            answer.addProperty("idQuestionnaire", id);
            answer.addProperty("idUser", idUser(call));
            answer.addProperty("completedOn", java.time.LocalDate.now().toString());
            answer.add("answers", call.body.getAsJsonObject().get("answers"));
            all.add(answer);
            return new StubServer.Reply(200, null);
        });
        s.route("PUT", "/members/questionnaires/(\\d+)/answers/(\\d+)", call -> {
            if (call.session == null) return StubServer.error(401, 401, "Not logged in.");
            int id = Integer.parseInt(call.path.group(1));
            JsonObject answer = questionnaireAnswer(s, id, idUser(call));
            if (answer == null || answer.get("id").getAsInt() != Integer.parseInt(call.path.group(2))) {
                return StubServer.error(404, 404, "No such answers.");
            }
            String wrong = checkAnswers(questionnaire(s, id), call.body);
            if (wrong != null) return StubServer.error(400, 400, wrong);
            answer.add("answers", call.body.getAsJsonObject().get("answers"));
            answer.addProperty("completedOn", java.time.LocalDate.now().toString());
            return new StubServer.Reply(200, null);
        });
    }

    private static JsonObject questionnaire(StubServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("questionnaires")) {
            if (e.getAsJsonObject().get("idQuestionnaire").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject questionnaireAnswer(StubServer s, int idQuestionnaire, int idUser) {
        for (JsonElement e : s.data.getAsJsonArray("questionnaireAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("idQuestionnaire").getAsInt() == idQuestionnaire && a.get("idUser").getAsInt() == idUser) return a;
        }
        return null;
    }

    /** Null when every required question has an answer and each picked option is the question's own. */
    private static String checkAnswers(JsonObject q, JsonElement body) {
        JsonElement list = body != null && body.isJsonObject() ? body.getAsJsonObject().get("answers") : null;
        if (list == null || !list.isJsonArray()) return "The answers are missing.";
        for (JsonElement p : q.getAsJsonArray("pages")) {
            for (JsonElement qe : p.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = qe.getAsJsonObject();
                JsonArray options = question.getAsJsonArray("options");
                boolean answered = false;
                for (JsonElement ae : list.getAsJsonArray()) {
                    JsonObject a = ae.getAsJsonObject();
                    if (a.get("idQuestion").getAsInt() != question.get("idQuestion").getAsInt()) continue;
                    if (options.isEmpty()) {
                        answered |= a.has("text") && !a.get("text").isJsonNull() && !a.get("text").getAsString().isBlank();
                    } else {
                        boolean known = false;
                        for (JsonElement o : options) {
                            known |= a.has("idOption") && !a.get("idOption").isJsonNull()
                                    && o.getAsJsonObject().get("idOption").getAsString().equals(a.get("idOption").getAsString());
                        }
                        if (!known) return "Not an option of question " + question.get("idQuestion").getAsInt() + ".";
                        answered = true;
                    }
                }
                if (!answered && question.get("required").getAsBoolean()) {
                    return "Question " + question.get("idQuestion").getAsInt() + " has no answer.";
                }
            }
        }
        return null;
    }

    private static JsonArray ofMember(JsonArray rows, int idUser) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("idUser").getAsInt() == idUser) out.add(e);
        }
        return out;
    }

    /** The caller's booked video session named in the path, or null. */
    private static JsonObject videoSession(StubServer s, StubServer.Call call) {
        for (JsonElement e : s.data.getAsJsonArray("videoSessions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("id").getAsString().equals(call.path.group(1)) && v.get("idUser").getAsInt() == idUser(call)) return v;
        }
        return null;
    }

    private static JsonObject staff(StubServer s, int idStaff) {
        for (JsonElement e : s.data.getAsJsonArray("staff")) {
            if (e.getAsJsonObject().get("idStaff").getAsInt() == idStaff) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject member(StubServer.Call call) {
        return call.session.getAsJsonObject("member");
    }

    private static int idUser(StubServer.Call call) {
        return member(call).get("idUser").getAsInt();
    }

    private static JsonObject pendingPoll(StubServer s, String idPoll, int idUser) {
        for (JsonElement e : s.data.getAsJsonArray("polls")) {
            JsonObject poll = e.getAsJsonObject();
            if (poll.get("idPoll").getAsString().equals(idPoll) && contains(poll.getAsJsonArray("pendingFor"), idUser)) {
                return poll;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) if (e.getAsInt() == id) return true;
        return false;
    }

    private static void remove(JsonArray ids, int id) {
        for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsInt() == id) ids.remove(i);
    }

    private static int queryInt(String query, String name, int fallback) {
        if (query == null) return fallback;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                try {
                    return Integer.parseInt(kv[1]);
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    /** A 400 with the {"errors": [...]} body the app reads as ErrorArray. */
    private static StubServer.Reply errors(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray list = new JsonArray();
        list.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", list);
        return new StubServer.Reply(400, body);
    }
}
