/*
 * Stand-in for the older servers of the app's earlier versions, on the stub server's port:
 * - the version-3 API (internal.api.ApiClient: a form POSTed to /<module>/<action>, answered with
 *   the {status, message, data} envelope as plain JSON): fan letters, stories, common/config,
 *   talk/instruction and the fan letter billing server, which lists its items but never confirms a
 *   payment (payloads and charge callbacks answer unpaid);
 * - the version-2 API (util.ApiClient: a form POSTed to /legacy/<name>, answered with bare JSON,
 *   a failure as an HTTP error): idol search, schedule requests, user ranking, talk feedback,
 *   notices and the profile.
 * These callers send no session, so the state here is one user's, in memory; idols, notices,
 * charge items, users' talk points, messages and the config come from Backend.
 */
package com.ixravex.melvora.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.ixravex.melvora.stub.Backend.o;

class LegacyApi {

    private static final int LONG_LETTER = 300;

    static class Letter {
        String id, memberId, background, message, created;
    }

    static class Story {
        String id, name, artist, description;
        String[] genders;
        int hits;
        String characters;
    }

    private final Backend backend;
    private final Map<String, Backend.Handler> v3 = new HashMap<>();
    private final Map<String, Backend.Handler> v2 = new HashMap<>();
    private final List<Letter> letters = new ArrayList<>();
    private final Map<String, Story> stories = new LinkedHashMap<>();
    private final Set<String> payloads = new HashSet<>();
    private final List<String> idolRequests = new ArrayList<>();
    private final List<JsonObject> scheduleRequests = new ArrayList<>();
    private final List<String> feedbacks = new ArrayList<>();
    private final List<JsonObject> charges = new ArrayList<>();
    private String groupId = "";
    private int seenLetters;
    private boolean storeSeen;
    private String nick = "Fan", icon = "", background = "";

    LegacyApi(Backend backend) {
        this.backend = backend;
        story("1", "First Stage", "Aurora Nine", "Backstage before the debut show.", "f", "f");
        story("2", "Night Drive", "Blue Comet", "A drive home after practice.", "m", "f");
        story("3", "Rainy Cafe", "Crescent", "Sheltering from the rain together.", "f", "m", "f");

        v3.put("/fanletter/tabs", c -> {
            List<JsonObject> tabs = new ArrayList<>();
            tabs.add(o("id", "all", "name", "All letters"));
            if (!groupId.isEmpty()) {
                tabs.add(o("id", groupId, "name", backend.groups.get(groupId).name));
            }
            return tabs;
        });
        v3.put("/fanletter/list", c -> {
            seenLetters = letters.size();
            List<JsonObject> list = new ArrayList<>();
            for (int i = letters.size() - 1; i >= 0; i--) {
                Letter l = letters.get(i);
                if (c.s("tab").equals("all") || backend.members.get(l.memberId).group.id.equals(c.s("tab"))) {
                    list.add(letterJson(l));
                }
            }
            return list;
        });
        v3.put("/fanletter/post", this::post);
        v3.put("/fanletter/isnew", c -> {
            boolean fresh = letters.size() > seenLetters;
            return o("inbox", fresh ? String.valueOf(letters.size() - seenLetters) : "", "store", storeSeen ? "" : "NEW");
        });
        v3.put("/fanletter/outboxcount", c -> o("total_count", String.valueOf(letters.size())));
        v3.put("/fanletter/idollist", c -> backend.groups.values().stream().map(g -> o("id", g.id, "name", g.name))
                .collect(Collectors.toList()));
        v3.put("/fanletter/memberlist", c -> members(group(c.s("id"))));
        v3.put("/fanletter/mymembers", c -> groupId.isEmpty() ? new ArrayList<>() : members(backend.groups.get(groupId)));
        v3.put("/fanletter/idolselect", c -> {
            groupId = group(c.s("id")).id;
            return null;
        });
        v3.put("/fanletter/idolchange", v3.get("/fanletter/idolselect"));
        v3.put("/fanletter/idolrequest", c -> {
            if (c.s("name").isEmpty()) {
                throw new Backend.Fail(400, "Enter the idol's name.");
            }
            idolRequests.add(c.s("name"));
            return null;
        });
        v3.put("/fanletter/idolchangerequest", v3.get("/fanletter/idolrequest"));
        v3.put("/fanletter/backgrounds", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                list.add(o("id", "bg" + i, "image", o("path", Backend.url(c, "letter_bg_" + i + ".png"), "width", 320, "height", 480)));
            }
            return list;
        });

        v3.put("/story/list", c -> Backend.page(stories.values().stream().map(LegacyApi::storyJson)
                .collect(Collectors.toList()), c.i("page")).stream().collect(Backend.listResponse()));
        v3.put("/story/info", c -> {
            Story s = story(c);
            s.hits++;
            return storyInfo(s);
        });
        v3.put("/story/start", c -> {
            Story s = story(c);
            if (c.s("characters").isEmpty()) {
                throw new Backend.Fail(400, "Choose the characters first.");
            }
            s.characters = c.s("characters");
            return storyInfo(s);
        });
        v3.put("/story/initstory", c -> {
            Story s = story(c);
            s.characters = null;
            return storyInfo(s);
        });

        v3.put("/common/config", c -> backend.api.get("/v1/common/config").handle(c));
        v3.put("/talk/instruction", c -> backend.api.get("/v1/talk/instruction").handle(c));

        v3.put("/billing/chargeitemlist", c -> backend.chargeItems.stream().map(i -> o("code", i.code, "name", i.name,
                "description", i.description, "price", i.price, "point", i.point, "image", Backend.url(c, i.image)))
                .collect(Collectors.toList()));
        v3.put("/billing/store", c -> {
            storeSeen = true;
            return o("banner", backend.chargeItems.stream().map(i -> o("image", Backend.url(c, i.image),
                    "link", "melvora://main/charge")).collect(Collectors.toList()));
        });
        v3.put("/billing/issue_payload", c -> {
            String payload = UUID.randomUUID().toString();
            payloads.add(payload);
            Date now = new Date();
            charges.add(0, o("ts", String.valueOf(now.getTime()), "date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now),
                    "label", "Payment not completed", "point", 0, "point_label", "0 P", "type", 1, "status", false));
            return o("payload", payload);
        });
        v3.put("/billing/cancel_payload", c -> {
            if (!payloads.remove(c.s("payload"))) {
                throw new Backend.Fail(404, "Unknown payload.");
            }
            return null;
        });
        // No payment provider: an issued payload is never paid, so no purchase is confirmed.
        v3.put("/billing/auth_payload", c -> {
            throw new Backend.Fail(402, "The payment was not completed.");
        });
        v3.put("/billing/chargecallback_google", v3.get("/billing/auth_payload"));
        v3.put("/billing/chargehistory", c -> Backend.page(charges.stream().filter(h -> c.i("type") == 0
                || h.get("type").getAsInt() == c.i("type")).collect(Collectors.toList()), c.i("page")));
        v3.put("/billing/offerwall", c -> ((JsonObject) backend.api.get("/v1/billing/offerwall_custom").handle(c)).get("list"));

        v2.put("/legacy/searchIdol", this::searchIdol);
        v2.put("/legacy/setScheduleRequest", c -> {
            if (c.s("content").isEmpty() || !c.s("date").matches("\\d{8}")) {
                throw new Backend.Fail(400, "Enter a date and the schedule.");
            }
            JsonObject request = o("id", scheduleRequests.size() + 1, "idol_id", c.s("idol_id"), "date", c.s("date"),
                    "time", c.s("time"), "content", c.s("content"));
            scheduleRequests.add(request);
            return request;
        });
        v2.put("/legacy/getUserRanking", this::userRanking);
        v2.put("/legacy/getGroupRanking", c -> ranking(backend.groups.values().stream().map(g -> o("nickname", g.name, "point", g.talkPoint))));
        v2.put("/legacy/getMemberRanking", c -> ranking(backend.members.values().stream().map(m -> o("nickname", m.name, "point", m.talkPoint))));
        v2.put("/legacy/getSchedule", c -> {
            Map<String, List<JsonObject>> days = new TreeMap<>();
            for (JsonObject r : scheduleRequests) {
                String date = r.get("date").getAsString();
                if (r.get("idol_id").getAsString().equals(c.s("idolId")) && date.startsWith(c.s("month"))) {
                    days.computeIfAbsent(date, d -> new ArrayList<>()).add(r);
                }
            }
            return days.entrySet().stream().map(e -> o("date", e.getKey(), "data", e.getValue())).collect(Collectors.toList());
        });
        v2.put("/legacy/feedbacktalk", c -> {
            JsonObject turnin = new JsonObject();
            turnin.addProperty("talk_id", c.s("msg_id"));
            Backend.Call call = new Backend.Call();
            call.params = turnin;
            backend.api.get("/v1/talk/turnin").handle(call);
            feedbacks.add(c.s("msg_id"));
            return o("msg_id", c.s("msg_id"), "type", c.s("type"));
        });
        v2.put("/legacy/getNoticeList", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = backend.notices.size() - 1; i >= 0; i--) {
                String[] n = backend.notices.get(i);
                list.add(o("id", i + 1, "title", n[0], "content", n[1], "date", n[2]));
            }
            return list;
        });
        v2.put("/legacy/tag", this::profile);
        v2.put("/legacy/editnick", c -> {
            if (c.s("profile_nick").isEmpty()) {
                throw new Backend.Fail(400, "Enter a nickname.");
            }
            nick = c.s("profile_nick");
            return profile(c);
        });
        v2.put("/legacy/editicon", c -> {
            icon = upload(c, "profile_icon");
            return profile(c);
        });
        v2.put("/legacy/editbackground", c -> {
            background = upload(c, "profile_background");
            return profile(c);
        });
    }

    boolean has(String path) {
        return v3.containsKey(path) || v2.containsKey(path);
    }

    /** The version-3 envelope, or the version-2 bare JSON (whose failures throw, for an HTTP error). */
    String answer(Backend.Call c) throws Backend.Fail {
        c.params = StubServer.GSON.toJsonTree(c.form).getAsJsonObject();
        if (v2.containsKey(c.path)) {
            return StubServer.GSON.toJson(v2.get(c.path).handle(c));
        }
        JsonObject envelope = new JsonObject();
        try {
            Object data = v3.get(c.path).handle(c);
            envelope.addProperty("status", 200);
            envelope.addProperty("message", "");
            envelope.add("data", StubServer.GSON.toJsonTree(data));
        } catch (Backend.Fail f) {
            envelope.addProperty("status", f.status);
            envelope.addProperty("message", f.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        return StubServer.GSON.toJson(envelope);
    }

    // ---- fan letters ----

    private Object post(Backend.Call c) throws Backend.Fail {
        Backend.Member m = backend.members.get(c.s("member"));
        if (m == null) {
            throw new Backend.Fail(404, "Choose who the letter is for.");
        }
        if (c.s("message").isEmpty()) {
            throw new Backend.Fail(400, "Write your letter first.");
        }
        Letter l = new Letter();
        l.id = String.valueOf(letters.size() + 1);
        l.memberId = m.id;
        l.background = c.s("background");
        l.message = c.s("message");
        l.created = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
        letters.add(l);
        return o("letter", letterJson(l), "after", o("icon", Backend.url(c, "member_" + m.id + ".png"), "to", m.name,
                "message", "Your letter to " + m.name + " has been delivered. It is letter number " + letters.size() + "."));
    }

    private static JsonObject letterJson(Letter l) {
        return o("id", l.id, "type", "letter", "msg", l.message, "created", l.created, "background", l.background,
                "is_long", l.message.length() > LONG_LETTER, "like", 0);
    }

    private Backend.Group group(String id) throws Backend.Fail {
        Backend.Group g = backend.groups.get(id);
        if (g == null) {
            throw new Backend.Fail(404, "Unknown idol group.");
        }
        return g;
    }

    private static List<JsonObject> members(Backend.Group g) {
        return g.members.stream().map(m -> o("id", m.id, "name", m.name)).collect(Collectors.toList());
    }

    // ---- stories ----

    private void story(String id, String name, String artist, String description, String... genders) {
        Story s = new Story();
        s.id = id;
        s.name = name;
        s.artist = artist;
        s.description = description;
        s.genders = genders;
        stories.put(id, s);
    }

    private Story story(Backend.Call c) throws Backend.Fail {
        Story s = stories.get(c.s("id"));
        if (s == null) {
            throw new Backend.Fail(404, "Unknown story.");
        }
        return s;
    }

    private static JsonObject storyJson(Story s) {
        return o("id", s.id, "name", s.name, "artist", s.artist, "description", s.description, "hits", String.valueOf(s.hits));
    }

    private static JsonObject storyInfo(Story s) {
        List<JsonObject> characters = new ArrayList<>();
        for (int i = 0; i < s.genders.length; i++) {
            characters.add(o("idx", String.valueOf(i + 1), "gender", s.genders[i]));
        }
        return o("characters", characters, "is_process", s.characters != null, "script_id", s.characters == null ? 0 : 1,
                "story", storyJson(s));
    }

    // ---- version 2 ----

    private Object searchIdol(Backend.Call c) {
        String word = c.s("keyword").toLowerCase(Locale.ROOT);
        List<JsonObject> found = backend.members.values().stream()
                .filter(m -> m.name.toLowerCase(Locale.ROOT).contains(word) || m.group.name.toLowerCase(Locale.ROOT).contains(word))
                .map(m -> o("idolId", m.group.id, "memberId", m.id, "name", m.name, "thumbnail", Backend.url(c, "member_" + m.id + ".png"),
                        "statusMessage", m.group.name))
                .collect(Collectors.toList());
        return Backend.page(found, c.i("page"));
    }

    /** This user's points are the schedules and feedback sent; the others are the main API's users. */
    private Object userRanking(Backend.Call c) {
        int mine = scheduleRequests.size() + feedbacks.size();
        JsonObject me = o("nickname", nick, "point", mine, "thumbnail", Backend.url(c, icon));
        List<JsonObject> ranked = ranking(Stream.concat(backend.users.values().stream().map(u -> o("nickname", u.nick,
                "point", u.talkPoint, "thumbnail", Backend.url(c, u.icon))), Stream.of(me)));
        int at = 0;
        while (ranked.get(at) != me) {
            at++;
        }
        List<JsonElement> around = new ArrayList<>();
        for (int i = at - 1; i <= at + 1; i++) {
            around.add(i < 0 || i >= ranked.size() ? JsonNull.INSTANCE : ranked.get(i));
        }
        Backend.Member m = backend.members.get(c.s("member_id"));
        return o("tag", m == null ? "Fans" : m.name + " fans", "ranking", String.valueOf(at + 1), "rankers", around);
    }

    /** Highest "point" first, each row given its "ranking". */
    private static List<JsonObject> ranking(Stream<JsonObject> rows) {
        List<JsonObject> ranked = rows.sorted(Comparator.comparingInt((JsonObject r) -> -r.get("point").getAsInt())).collect(Collectors.toList());
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty("ranking", String.valueOf(i + 1));
        }
        return ranked;
    }

    private Object profile(Backend.Call c) {
        return o("profile_nick", nick, "email", "", "profile_icon", Backend.url(c, icon), "profile_background", Backend.url(c, background));
    }

    private String upload(Backend.Call c, String part) throws Backend.Fail {
        String stored = backend.store(c, part, "");
        if (stored.isEmpty()) {
            throw new Backend.Fail(400, "No picture.");
        }
        return stored;
    }
}
