/*
 * Stand-in for the app's servers: the state and the endpoints of the bootstrap, main and terms
 * servers. Everything lives in memory and every answer is computed from the requests seen so far,
 * on top of a small seed (idol groups and members, lock-screen messages, notices, goods ...).
 * Purchases that would need a payment provider answer unpaid.
 */
package com.ixravex.melvora.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

class Backend {

    static final String CUSTOM_IDOL = "2a42b3e2848647dea4274ab20bff1559";
    private static final int PAGE = 20;
    private static final int SLOT_PRICE = 100;
    private static final int MAX_SLOTS = 5;
    private static final long DAY = 24L * 60 * 60 * 1000;

    interface Handler {
        Object handle(Call c) throws Fail;
    }

    static class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request as the handlers see it; params is the decrypted "data" JSON. */
    static class Call {
        String path, method, host, port, base, sid, setCookie;
        String deviceId = "", lang = "", version = "", body = "", message = "";
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        JsonObject params = new JsonObject();
        Device device;
        User user;
        boolean plain;

        String s(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static class Device {
        String id, clientId, aesKey, token;
    }

    static class User {
        int id, point, talkPoint, slotCount = 1, version;
        String email, password, nick, icon = "", background = "", idolId = "", memberId = "", gender = "";
        String lastDailyCheck = "", sso = "";
        long lockscreenUntil, talkUntil;
        boolean invitePush = true;
    }

    static class Group {
        String id, name;
        List<Member> members = new ArrayList<>();
        int talkPoint;
    }

    static class Member {
        String id, name, gender;
        Group group;
        int talkPoint;
    }

    static class Slot {
        String id, memberId = "", nick = "", icon = "";
        User owner;
        long timestamp;
    }

    static class Room {
        String id, title, image = "", lang, noti = "";
        int maxCount;
        boolean duplicates;
        long created;
        Slot owner;
        List<Slot> members = new ArrayList<>();
        List<Slot> invites = new ArrayList<>();
        List<JsonObject> messages = new ArrayList<>();
    }

    static class Teach {
        int id, reports;
        User user;
        String memberId, lang3, request, response;
        boolean myName;
    }

    static class Talk {
        String id, memberId, msg;
        User user;
        Teach answer;
    }

    static class Video {
        String id, memberId, file;
        int downloads;
    }

    static class Item {
        String id, name, description, image, code, price;
        int point, days, slots;
        boolean lockscreen;
    }

    static class History {
        User user;
        int point;
        String label;
        long time;
    }

    final Map<String, Device> devices = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Slot> slots = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final List<Teach> teaches = new ArrayList<>();
    private final Map<String, Talk> talks = new LinkedHashMap<>();
    private final List<Video> videos = new ArrayList<>();
    private final List<History> histories = new ArrayList<>();
    private final Map<String, Integer> coupons = new HashMap<>();
    private final Set<String> usedCoupons = new HashSet<>();
    private final Map<String, Integer> campaignLogs = new HashMap<>();
    private final Map<String, Integer> campaignViews = new HashMap<>();
    private final Map<String, int[]> pushCounts = new HashMap<>();
    private final Map<String, JsonObject> terms = new HashMap<>();
    private final List<JsonObject> customMessages = new ArrayList<>();
    private final List<String> errorLogs = new ArrayList<>();
    final List<String[]> notices = new ArrayList<>();
    private final List<String[]> ments = new ArrayList<>();
    private final List<Item> goods = new ArrayList<>();
    final List<Item> chargeItems = new ArrayList<>();
    private final List<Item> offers = new ArrayList<>();
    final Map<String, Handler> api = new HashMap<>();
    private final String mqttHost;
    private final int mqttPort;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Backend(String mqttHost, int mqttPort) {
        this.mqttHost = mqttHost;
        this.mqttPort = mqttPort;
        seed();
        table();
    }

    boolean has(String path) {
        return api.containsKey(path);
    }

    Object dispatch(Call c) throws Fail {
        try {
            // The newest release each user has been seen on (config names it).
            if (c.user != null) {
                c.user.version = Math.max(c.user.version, Integer.parseInt(c.version));
            }
        } catch (NumberFormatException ignored) {
            // no VERSION header
        }
        if (c.device == null && !c.path.equals("/v1/auth") && !c.path.equals("/v1/errorlog")) {
            throw new Fail(502, "Unknown device. Please start again.");
        }
        return api.get(c.path).handle(c);
    }

    // ---- endpoint table: one line per OptClient / ApiClient path ----

    private void table() {
        api.put("/v1/auth", this::auth);
        api.put("/v1/get_server", c -> o("id", "1", "name", "melvora-stub", "host", c.host, "port", c.port,
                "push_host", mqttHost == null ? c.host : mqttHost, "push_port", String.valueOf(mqttPort)));
        api.put("/v1/errorlog", c -> {
            errorLogs.add(c.form.getOrDefault("error_log", ""));
            return null;
        });

        api.put("/v1/common/signup", this::signup);
        api.put("/v1/common/login", this::login);
        for (String sso : new String[]{"facebook", "twitter", "weibo", "qq", "googleByIdToken"}) {
            api.put("/v1/common/" + sso, c -> {
                throw new Fail(401, "The " + sso + " sign-in could not be verified.");
            });
        }
        api.put("/v1/common/forgot", this::forgot);
        api.put("/v1/common/logout", c -> {
            sessions.remove(c.sid);
            c.user = null;
            return null;
        });
        api.put("/v1/common/editprofile", this::editProfile);
        api.put("/v1/common/setIdol", this::setIdol);
        api.put("/v1/common/resetIcon", c -> {
            need(c).icon = "";
            return null;
        });
        api.put("/v1/common/resetBackground", c -> {
            need(c).background = "";
            return null;
        });
        api.put("/v1/common/regid", c -> {
            c.device.token = c.s("token");
            return null;
        });
        api.put("/v1/common/config", c -> m("prob", "10", "lockscreen_ad_count", "3", "facetalk_probability", "30",
                "version_android", String.valueOf(c.user == null ? 0 : c.user.version)));
        api.put("/v1/common/configbanners", c -> list(
                o("id", 1, "image", url(c, "banner_1.png"), "link", "melvora://main/shop", "package", "", "title", "Item shop", "isAd", false),
                o("id", 2, "image", url(c, "banner_2.png"), "link", "melvora://main/charge", "package", "", "title", "Charge points", "isAd", false)));
        api.put("/v1/common/configicons", c -> list(
                o("id", 101, "itemType", 0, "is_new", false, "icon", url(c, "icon_coupon.png"), "link", "melvora://main/charge",
                        "name", "Coupons", "package_name", "")));
        api.put("/v1/common/configpopups", c -> notices.isEmpty() ? list() : list(o("id", notices.size(), "title",
                notices.get(notices.size() - 1)[0], "content", notices.get(notices.size() - 1)[1], "url", "", "button_text", "OK", "package_name", "")));
        api.put("/v1/common/callbackpush", c -> pushCount(c, 0));
        api.put("/v1/common/clickpush", c -> pushCount(c, 1));
        api.put("/v1/common/notices", this::notices);
        api.put("/v1/common/dailycheck", this::dailyCheck);
        api.put("/v1/common/share", c -> m("link", c.s("scheme") + "?invite=" + Integer.toString(need(c).id * 7919 + 100000, 36)));
        api.put("/v1/common/group", c -> groupMembers(c.s("idol_id")));
        api.put("/v1/common/groups", this::groups);

        api.put("/v1/lockscreen/campaigns", this::campaigns);
        api.put("/v1/lockscreen/campaignrender", c -> {
            if (campaignLogs.computeIfPresent(c.s("log_id"), (k, n) -> n + 1) == null) {
                throw new Fail(404, "Unknown campaign log.");
            }
            return null;
        });
        api.put("/v1/lockscreen/ment", this::ments);
        api.put("/v1/lockscreen/mentrequest", c -> {
            JsonArray sent = JsonParser.parseString(c.s("data").isEmpty() ? "[]" : c.s("data")).getAsJsonArray();
            sent.forEach(e -> customMessages.add(e.getAsJsonObject()));
            return o("count", sent.size());
        });
        api.put("/v1/lockscreen/pictures", this::pictures);
        api.put("/v1/lockscreen/taskkiller", c -> list(
                o("packagename", "com.android.chrome", "id", "1", "content", "Keeps the lock screen from closing the browser"),
                o("packagename", "com.android.vending", "id", "2", "content", "Play Store downloads keep running")));

        api.put("/v1/talk/talk", this::talk);
        api.put("/v1/talk/teach", this::teach);
        api.put("/v1/talk/turnin", c -> {
            Talk talk = talks.get(c.s("talk_id"));
            if (talk == null) {
                throw new Fail(404, "Unknown message.");
            }
            if (talk.answer != null) {
                talk.answer.reports++;
            }
            return null;
        });
        api.put("/v1/talk/deleteteach", c -> {
            User u = need(c);
            Set<String> ids = new HashSet<>(Arrays.asList(c.s("id").split(",")));
            teaches.removeIf(t -> t.user == u && ids.contains(String.valueOf(t.id)));
            return null;
        });
        api.put("/v1/talk/teachs", c -> {
            User u = need(c);
            List<Teach> own = teaches.stream().filter(t -> t.user == u && t.memberId.equals(c.s("member_id"))).collect(Collectors.toList());
            Collections.reverse(own);
            return page(own, c.i("page")).stream().map(t -> o("id", String.valueOf(t.id), "request_msg", t.request,
                    "response_msg", t.response, "isSelected", false)).collect(listResponse());
        });
        api.put("/v1/talk/userranking", this::userRanking);
        api.put("/v1/talk/idolranking", this::groupRanking);
        api.put("/v1/talk/memberranking", this::memberRanking);
        api.put("/v1/talk/instruction", this::instructions);
        api.put("/v1/talk/orders", c -> orders());
        api.put("/v1/talk/recommand", this::recommend);

        api.put("/v1/roleplay/slots", c -> {
            User u = need(c);
            return o("list", ownSlots(u).stream().map(s -> slotJson(c, s)).collect(Collectors.toList()), "isAdd", u.slotCount < MAX_SLOTS);
        });
        api.put("/v1/roleplay/isStart", c -> o("isStart", ownSlots(need(c)).stream().anyMatch(s -> !s.memberId.isEmpty())));
        api.put("/v1/roleplay/addSlots", this::slotOffers);
        api.put("/v1/roleplay/addSlotByPoint", c -> {
            User u = need(c);
            if (u.slotCount >= MAX_SLOTS) {
                throw new Fail(400, "You already have " + MAX_SLOTS + " slots.");
            }
            spend(u, SLOT_PRICE, "Chat member slot");
            u.slotCount++;
            return null;
        });
        api.put("/v1/roleplay/addProfile", this::addProfile);
        api.put("/v1/roleplay/editProfile", c -> {
            Slot slot = ownSlot(c, c.s("slot_id"));
            slot.icon = store(c, "icon", slot.icon);
            return slotJson(c, slot);
        });
        api.put("/v1/roleplay/addRoom", this::addRoom);
        api.put("/v1/roleplay/editRoom", c -> {
            Room room = ownRoom(c);
            room.title = c.s("title").isEmpty() ? room.title : c.s("title");
            room.maxCount = Math.max(c.i("maxCount"), room.members.size());
            room.image = store(c, "image", room.image);
            return roomJson(c, room);
        });
        api.put("/v1/roleplay/enterRoom", this::enterRoom);
        api.put("/v1/roleplay/leaveRoom", c -> {
            Room room = room(c);
            User u = need(c);
            room.members.removeIf(s -> s.owner == u);
            if (room.members.isEmpty()) {
                rooms.remove(room.id);
            } else if (room.owner.owner == u) {
                room.owner = room.members.get(0);
            }
            return null;
        });
        api.put("/v1/roleplay/kick", c -> {
            Room room = ownRoom(c);
            if (!room.members.removeIf(s -> s.id.equals(c.s("slot_id")) && s != room.owner)) {
                throw new Fail(404, "That member is not in the room.");
            }
            return null;
        });
        api.put("/v1/roleplay/noti", c -> {
            Room room = ownRoom(c);
            room.noti = room.messages.stream().filter(msg -> msg.get("id").getAsString().equals(c.s("id"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "Unknown message.")).get("message").getAsString();
            return null;
        });
        api.put("/v1/roleplay/isInvitePush", c -> {
            need(c).invitePush = c.i("is_push") == 1;
            return null;
        });
        api.put("/v1/roleplay/inviteRandom", this::inviteRandom);
        api.put("/v1/roleplay/chat", this::chat);

        api.put("/v1/facetalk/upload", c -> {
            need(c);
            Video video = new Video();
            video.id = String.valueOf(nextId++);
            video.memberId = c.s("member_id");
            video.file = store(c, "video", "");
            if (video.file.isEmpty()) {
                throw new Fail(400, "No video.");
            }
            videos.add(video);
            return null;
        });
        api.put("/v1/facetalk/videos", c -> page(videos.stream().filter(v -> v.memberId.equals(c.s("member_id")))
                .collect(Collectors.toList()), c.i("page")).stream().map(v -> o("id", v.id, "thumbnail", url(c, "member_" + v.memberId + ".png"),
                "path", url(c, v.file), "gif", "", "size", String.valueOf(files.get(v.file).length), "downloads",
                String.valueOf(v.downloads), "duration", 0, "isPlayGif", false)).collect(listResponse()));
        api.put("/v1/facetalk/download", c -> {
            videos.stream().filter(v -> v.id.equals(c.s("video_id"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "Unknown video.")).downloads++;
            return null;
        });

        api.put("/v1/billing/offerwall_custom", c -> page(offers, c.i("page")).stream().map(i -> o("title", i.name, "description", i.description,
                "image", url(c, i.image), "link", c.base + "/wv/offer?id=" + i.id, "point", String.valueOf(i.point))).collect(listResponse()));
        api.put("/v1/billing/wvfilter", c -> m("/wv/eximbay/done", "closePop();"));
        api.put("/v1/billing/chobo", c -> o("charge", chargeItems(c), "offerwall", list()));
        api.put("/v1/billing/purchaseAuth", c -> {
            Item item = good(c);
            if (need(c).point < item.point) {
                throw new Fail(410, "Not enough points.");
            }
            return null;
        });
        api.put("/v1/billing/purchase", this::purchase);
        api.put("/v1/billing/goods", c -> goods.stream().map(g -> o("id", g.id, "name", g.name, "description", g.description,
                "point", String.valueOf(g.point), "image", url(c, g.image))).collect(Collectors.toList()));
        api.put("/v1/billing/chargelist", this::chargeList);
        api.put("/v1/billing/chargecallback_google_v2", c -> {
            need(c);
            throw new Fail(402, "The payment was not confirmed.");
        });
        api.put("/v1/billing/chargeitemlist", this::chargeItems);
        api.put("/v1/billing/store", c -> o("banner", list(o("id", 1, "image", url(c, "banner_2.png"), "link", "melvora://main/shop", "package", ""))));
        api.put("/v1/billing/balance", c -> o("point", need(c).point));
    }

    // ---- bootstrap ----

    private Object auth(Call c) throws Fail {
        try {
            byte[] encoded = Base64.getMimeDecoder().decode(c.form.getOrDefault("rsa", ""));
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
            Device device = devices.computeIfAbsent(c.deviceId, id -> {
                Device d = new Device();
                d.id = id;
                d.clientId = UUID.randomUUID().toString().replace("-", "");
                return d;
            });
            device.aesKey = token(16);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            c.plain = true;
            return o("aes", Base64.getEncoder().encodeToString(rsa.doFinal(device.aesKey.getBytes(StandardCharsets.UTF_8))),
                    "client_id", device.clientId);
        } catch (Exception e) {
            throw new Fail(400, "Invalid RSA key.");
        }
    }

    // ---- users ----

    private User need(Call c) throws Fail {
        if (c.user == null) {
            throw new Fail(502, "Please log in again.");
        }
        return c.user;
    }

    private Object signup(Call c) throws Fail {
        String email = c.s("email").toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "Please enter a valid email address.");
        }
        if (c.s("nickname").isEmpty()) {
            throw new Fail(400, "Please enter a nickname.");
        }
        if (c.s("password1").length() < 6) {
            throw new Fail(400, "The password must have at least 6 characters.");
        }
        if (!c.s("password1").equals(c.s("password2"))) {
            throw new Fail(400, "The passwords do not match.");
        }
        if (users.containsKey(email)) {
            throw new Fail(409, "This email is already registered.");
        }
        User u = new User();
        u.id = nextId++;
        u.email = email;
        u.nick = c.s("nickname");
        u.password = c.s("password1");
        // An e-mail sign-up makes an account of the app's own type; the social sign-ins make none here.
        u.sso = "melvora";
        users.put(email, u);
        credit(u, 100, "Welcome bonus");
        startSession(c, u);
        return null;
    }

    private Object login(Call c) throws Fail {
        User u = users.get(c.s("email").toLowerCase(Locale.ROOT));
        if (u == null || !u.password.equals(c.s("password"))) {
            throw new Fail(401, "The email or password is incorrect.");
        }
        startSession(c, u);
        return null;
    }

    private void startSession(Call c, User u) {
        String sid = token(32);
        sessions.put(sid, u);
        c.user = u;
        c.setCookie = "SID=" + sid + "; Path=/; Max-Age=31536000; HttpOnly";
    }

    private Object forgot(Call c) throws Fail {
        User u = users.get(c.s("email").toLowerCase(Locale.ROOT));
        if (u == null) {
            throw new Fail(404, "No account uses this email.");
        }
        if (c.s("password1").length() < 6 || !c.s("password1").equals(c.s("password2"))) {
            throw new Fail(400, "The passwords do not match or are shorter than 6 characters.");
        }
        u.password = c.s("password1");
        c.message = "Your password has been changed.";
        return null;
    }

    private Object editProfile(Call c) throws Fail {
        User u = need(c);
        if (!c.s("nickname").isEmpty()) {
            u.nick = c.s("nickname");
        }
        if (!c.s("gender").isEmpty()) {
            u.gender = c.s("gender");
        }
        if (!c.s("member_id").isEmpty()) {
            u.idolId = c.s("idol_id");
            u.memberId = c.s("member_id");
        }
        u.icon = store(c, "icon", u.icon);
        u.background = store(c, "background", u.background);
        return null;
    }

    private Object setIdol(Call c) throws Fail {
        User u = need(c);
        Member member = members.get(c.s("member_id"));
        boolean custom = CUSTOM_IDOL.equals(c.s("member_id"));
        if (!custom && (member == null || !member.group.id.equals(c.s("idol_id")))) {
            throw new Fail(404, "Unknown idol.");
        }
        u.idolId = c.s("idol_id");
        u.memberId = c.s("member_id");
        return null;
    }

    JsonObject userJson(Call c, User u) {
        Member member = members.get(u.memberId);
        long now = System.currentTimeMillis();
        return o("id", u.id, "email", u.email, "nick", u.nick, "icon", url(c, u.icon), "background", url(c, u.background),
                "label", "", "point", u.point, "members", member == null ? list() : list(memberJson(member)), "sso", u.sso,
                "lockscreen_expired_ts", u.lockscreenUntil > now ? u.lockscreenUntil / 1000 : 0,
                "talk_expired_ts", u.talkUntil > now ? u.talkUntil / 1000 : 0);
    }

    // ---- common ----

    private Object pushCount(Call c, int index) throws Fail {
        if (c.s("push_key").isEmpty()) {
            throw new Fail(400, "push_key is missing.");
        }
        pushCounts.computeIfAbsent(c.s("push_key"), k -> new int[2])[index]++;
        return null;
    }

    private Object notices(Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            all.add(o("id", i + 1, "title", notices.get(i)[0], "content", notices.get(i)[1], "date", notices.get(i)[2]));
        }
        return page(all, c.i("page")).stream().collect(listResponse());
    }

    private Object dailyCheck(Call c) throws Fail {
        User u = need(c);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        if (today.equals(u.lastDailyCheck)) {
            throw new Fail(400, "You have already checked in today.");
        }
        if (u.slotCount >= MAX_SLOTS) {
            throw new Fail(400, "You already have " + MAX_SLOTS + " slots.");
        }
        u.lastDailyCheck = today;
        u.slotCount++;
        return null;
    }

    private Object groups(Call c) {
        String word = c.s("word").toLowerCase(Locale.ROOT);
        List<Group> found = groups.values().stream().filter(g -> word.isEmpty() || g.name.toLowerCase(Locale.ROOT).contains(word)
                || g.members.stream().anyMatch(m -> m.name.toLowerCase(Locale.ROOT).contains(word)))
                .sorted(Comparator.comparing(g -> g.name)).collect(Collectors.toList());
        Map<String, List<JsonObject>> byLabel = new LinkedHashMap<>();
        for (Group g : page(found, c.i("page"))) {
            byLabel.computeIfAbsent(g.name.substring(0, 1).toUpperCase(Locale.ROOT), k -> new ArrayList<>()).add(o("id", g.id, "name", g.name));
        }
        return byLabel.entrySet().stream().map(e -> o("la", e.getKey(), "da", e.getValue())).collect(listResponse());
    }

    private Object groupMembers(String idolId) throws Fail {
        if (CUSTOM_IDOL.equals(idolId)) {
            return list();
        }
        Group group = groups.get(idolId);
        if (group == null) {
            throw new Fail(404, "Unknown idol group.");
        }
        return group.members.stream().map(this::memberJson).collect(Collectors.toList());
    }

    private JsonObject memberJson(Member m) {
        return o("id", m.id, "name", m.name, "gender", m.gender, "idol_id", m.group.id);
    }

    // ---- lock screen ----

    private Object campaigns(Call c) {
        if (!c.s("cc_id").isEmpty()) {
            campaignViews.merge(c.s("cc_id"), 1, Integer::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (c.s("idol_id").isEmpty() || g.id.equals(c.s("idol_id"))) {
                String ccId = "cc" + g.id;
                list.add(o("c_id", "c" + g.id, "prob", 100, "app_version", 0, "contents", list(o("cc_id", ccId,
                        "image", url(c, "group_" + g.id + ".png"), "data", "melvora://talk", "prob",
                        Math.max(10, 100 - 10 * campaignViews.getOrDefault(ccId, 0)), "left_icon", url(c, "icon_campaign.png"),
                        "packageName", "", "campaignId", "c" + g.id))));
            }
        }
        String logId = token(12);
        campaignLogs.put(logId, 0);
        return o("config", o("prob", "10"), "campaign", list, "log_id", logId);
    }

    private Object ments(Call c) {
        String lang = ments.stream().anyMatch(m -> m[0].equals(c.s("lang"))) ? c.s("lang") : "en";
        String allHours = IntStream.range(0, 24).mapToObj(String::valueOf).collect(Collectors.joining(","));
        List<JsonObject> basic = new ArrayList<>();
        List<JsonObject> idol = new ArrayList<>();
        List<JsonObject> member = new ArrayList<>();
        for (String[] m : ments) {
            if (m[0].equals(lang)) {
                basic.add(o("ment", m[1], "option_hour", m[2].isEmpty() ? allHours : m[2], "option_week", "0,1,2,3,4,5,6", "option_gender", "f,m"));
            }
        }
        for (Group g : groups.values()) {
            idol.add(o("ment", String.format(lang.equals("ko") ? "%s가 응원해요!" : "%s is cheering for you!", g.name), "idol_id", g.id));
            for (Member m : g.members) {
                member.add(o("ment", String.format(lang.equals("ko") ? "%s예요. 보고 싶어요." : "It's %s. I miss you.", m.name),
                        "option_hour", allHours, "idol_member_id", m.id));
            }
        }
        return o("basic", basic, "idol", idol, "idol_member", member);
    }

    private Object pictures(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (Member m : members.values()) {
            if ((c.s("idol_id").isEmpty() || m.group.id.equals(c.s("idol_id"))) && (c.s("member_id").isEmpty() || m.id.equals(c.s("member_id")))) {
                String name = "member_" + m.id + ".png";
                list.add(o("by", m.group.name, "image", url(c, name), "width", 320, "height", 480, "image_size", image(name).length,
                        "thumbnail_image", url(c, name), "thumbnail_width", 320, "thumbnail_height", 480,
                        "formed_date", "2024.01.01", "icon", url(c, "group_" + m.group.id + ".png"), "url", ""));
            }
        }
        return page(list, c.i("page"));
    }

    // ---- talk ----

    private Object talk(Call c) throws Fail {
        String msg = c.s("msg");
        if (msg.isEmpty()) {
            throw new Fail(400, "Say something first.");
        }
        String memberId = c.s("member_id");
        Teach answer = teaches.stream().filter(t -> t.reports == 0 && t.memberId.equals(memberId) && same(t.request, msg))
                .reduce((a, b) -> b).orElse(teaches.stream().filter(t -> t.reports == 0 && same(t.request, msg))
                        .reduce((a, b) -> b).orElse(null));
        Talk talk = new Talk();
        talk.id = String.valueOf(nextId++);
        talk.memberId = memberId;
        talk.msg = msg;
        talk.user = c.user;
        talk.answer = answer;
        talks.put(talk.id, talk);
        Member member = members.get(memberId);
        if (member != null) {
            member.talkPoint++;
            member.group.talkPoint++;
        }
        if (c.user != null) {
            c.user.talkPoint++;
        }
        // Asked for a picture: one of the lock-screen pictures of the room's idol group, the talking member's own first.
        Member pictured = !msg.matches("(?is).*(picture|photo|사진).*") ? null : members.values().stream()
                .filter(m -> m.group.id.equals(c.s("idol_id"))).min(Comparator.comparing(m -> !m.id.equals(memberId))).orElse(null);
        boolean ko = c.s("lang3").startsWith("ko");
        String text = answer != null ? (answer.myName ? "%s, " : "") + answer.response
                : pictured != null ? (ko ? "%s, 내 사진이에요." : "%s, here's a picture for you.")
                : (ko ? "%s, 그 말은 아직 몰라요. 가르쳐 줄래요?" : "%s, I don't know that one yet. Will you teach me?");
        JsonObject reply = o("talk_id", talk.id, "msg", text, "delay", 600, "type", 1, "status", 1, "member_id", memberId);
        if (pictured != null) {
            String name = "member_" + pictured.id + ".png";
            JsonObject media = o("path", url(c, name), "size", image(name).length, "width", 320, "height", 480);
            reply.add("image", o("thumbnail", media, "real", media));
        }
        return list(reply);
    }

    private static boolean same(String a, String b) {
        return a.trim().equalsIgnoreCase(b.trim());
    }

    private Object teach(Call c) throws Fail {
        User u = need(c);
        if (c.s("request_msg").isEmpty() || c.s("response_msg").isEmpty()) {
            throw new Fail(400, "Please fill in both messages.");
        }
        Teach t = new Teach();
        t.id = nextId++;
        t.user = u;
        t.memberId = c.s("member_id");
        t.lang3 = c.s("lang3");
        t.request = c.s("request_msg");
        t.response = c.s("response_msg");
        t.myName = c.i("myname") == 1;
        teaches.add(t);
        return null;
    }

    private Object instructions(Call c) {
        Member m = members.get(c.s("member_id"));
        // A custom idol is no member and the app sends no name for it: the bot name that the app
        // replaces with the room's name (MessageUtil.convertCallNameMessage) stands in for it.
        String name = m != null ? m.name : c.s("lang3").startsWith("ko") ? "심심이" : "SimSimi";
        String[] lines = c.s("lang3").startsWith("ko")
                ? new String[]{"안녕 %s! 나 " + name + "야.", "언제든 말 걸어 줘.", "모르는 말은 가르쳐 주면 배울게."}
                : new String[]{"Hi %s! It's " + name + ".", "Talk to me any time.", "If I don't know an answer, teach me and I'll learn it."};
        List<JsonObject> list = new ArrayList<>();
        for (String line : lines) {
            list.add(o("talk_id", "", "msg", line, "delay", 800, "type", 1, "status", 1, "member_id", c.s("member_id")));
        }
        return list;
    }

    private List<String> orders() {
        Map<String, Long> counts = teaches.stream().collect(Collectors.groupingBy(t -> t.request, LinkedHashMap::new, Collectors.counting()));
        List<String> list = counts.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(Map.Entry::getKey).limit(10).collect(Collectors.toCollection(ArrayList::new));
        for (String fallback : new String[]{"Hello", "What are you doing?", "I love you", "Good night"}) {
            if (list.stream().noneMatch(known -> same(known, fallback))) {
                list.add(fallback);
            }
        }
        return list;
    }

    private Object recommend(Call c) {
        String memberId = c.s("member_id");
        List<Talk> unanswered = talks.values().stream().filter(t -> t.answer == null && t.memberId.equals(memberId)
                && teaches.stream().noneMatch(teach -> same(teach.request, t.msg))).collect(Collectors.toList());
        return m("message", unanswered.isEmpty() ? "What is your favorite food?" : unanswered.get(unanswered.size() - 1).msg);
    }

    private Object userRanking(Call c) throws Fail {
        User me = need(c);
        List<User> ranked = users.values().stream().sorted(Comparator.comparingInt((User u) -> -u.talkPoint)).collect(Collectors.toList());
        int mine = ranked.indexOf(me);
        List<JsonObject> top = new ArrayList<>();
        List<JsonObject> around = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject row = o("rank", i + 1, "nick", ranked.get(i).nick, "point", String.valueOf(ranked.get(i).talkPoint), "icon", url(c, ranked.get(i).icon));
            if (i < 3) {
                top.add(row);
            }
            if (Math.abs(i - mine) <= 1) {
                around.add(row);
            }
        }
        return o("userranking", around.get(mine == 0 ? 0 : 1), "list", top, "myranking", around);
    }

    private Object groupRanking(Call c) {
        List<Group> ranked = groups.values().stream().sorted(Comparator.comparingInt((Group g) -> -g.talkPoint)).collect(Collectors.toList());
        Member mine = members.get(c.s("member_id"));
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            list.add(o("rank", i + 1, "name", ranked.get(i).name, "idol_id", ranked.get(i).id, "point", String.valueOf(ranked.get(i).talkPoint)));
        }
        return o("myidol", mine == null ? null : o("rank", ranked.indexOf(mine.group) + 1, "name", mine.group.name), "list", list);
    }

    private Object memberRanking(Call c) {
        List<Member> ranked = members.values().stream().sorted(Comparator.comparingInt((Member m) -> -m.talkPoint)).collect(Collectors.toList());
        Member mine = members.get(c.s("member_id"));
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Member m = ranked.get(i);
            list.add(o("rank", i + 1, "name", m.name, "desc", m.group.name, "idol_id", m.group.id, "member_id", m.id,
                    "gender", m.gender, "point", String.valueOf(m.talkPoint)));
        }
        return o("myidol", mine == null ? null : o("rank", ranked.indexOf(mine) + 1, "name", mine.name), "list", list);
    }

    // ---- role play ----

    private List<Slot> ownSlots(User u) {
        List<Slot> own = slots.values().stream().filter(s -> s.owner == u).collect(Collectors.toList());
        while (own.size() < u.slotCount) {
            Slot slot = new Slot();
            slot.id = "s" + nextId++;
            slot.owner = u;
            slots.put(slot.id, slot);
            own.add(slot);
        }
        return own;
    }

    private Slot ownSlot(Call c, String id) throws Fail {
        User u = need(c);
        Slot slot = slots.get(id);
        if (slot == null || slot.owner != u) {
            throw new Fail(404, "Unknown member slot.");
        }
        return slot;
    }

    private JsonObject slotJson(Call c, Slot s) {
        Member m = members.get(s.memberId);
        return o("id", s.id, "member_id", s.memberId, "member_name", m == null ? s.memberId : m.name, "idol_name", m == null ? "" : m.group.name,
                "icon", url(c, s.icon), "nick", s.nick, "userId", s.owner.id, "timestamp", s.timestamp);
    }

    private Object slotOffers(Call c) throws Fail {
        User u = need(c);
        boolean checked = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()).equals(u.lastDailyCheck);
        Map<String, JsonObject> offers = new LinkedHashMap<>();
        offers.put("byPurchase", o("title", "Buy a slot", "description", SLOT_PRICE + " points (you have " + u.point + ")", "schema", ""));
        offers.put("byDailycheck", o("title", "Daily check-in", "description", checked ? "Come back tomorrow" : "One free slot today", "schema", ""));
        offers.put("byInvite", o("title", "Invite a friend", "description", "Share your invite link", "schema", ""));
        return offers;
    }

    private Object addProfile(Call c) throws Fail {
        User u = need(c);
        Slot slot = c.s("slot_id").isEmpty() ? ownSlots(u).stream().filter(s -> s.memberId.isEmpty()).findFirst()
                .orElseThrow(() -> new Fail(410, "No free member slot.")) : ownSlot(c, c.s("slot_id"));
        if (c.s("nick").isEmpty() || c.s("member_id").isEmpty()) {
            throw new Fail(400, "Please enter a character name and a nickname.");
        }
        slot.memberId = c.s("member_id");
        slot.nick = c.s("nick");
        slot.icon = store(c, "icon", "member_" + slot.memberId + ".png");
        slot.timestamp = System.currentTimeMillis();
        return slotJson(c, slot);
    }

    private Room room(Call c) throws Fail {
        Room room = rooms.get(c.s("room_id"));
        if (room == null) {
            throw new Fail(404, "This room no longer exists.");
        }
        return room;
    }

    private Room ownRoom(Call c) throws Fail {
        Room room = room(c);
        if (room.owner.owner != need(c)) {
            throw new Fail(403, "Only the room owner can do this.");
        }
        return room;
    }

    private JsonObject roomJson(Call c, Room r) {
        return o("id", r.id, "created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(r.created)),
                "title", r.title, "image", url(c, r.image), "lang", r.lang, "count", r.members.size(), "maxCount", r.maxCount,
                "members", r.members.stream().map(s -> slotJson(c, s)).collect(Collectors.toList()),
                "invites", r.invites.stream().map(s -> slotJson(c, s)).collect(Collectors.toList()),
                "noti", r.noti, "ownerId", r.owner.owner.id, "timestamp", r.created, "isDuplicatedMemberId", r.duplicates);
    }

    private Object addRoom(Call c) throws Fail {
        Slot slot = ownSlot(c, c.s("slot_id"));
        if (c.s("title").isEmpty() || slot.memberId.isEmpty()) {
            throw new Fail(400, "Please enter a title and pick a filled member slot.");
        }
        Room room = new Room();
        room.id = "r" + nextId++;
        room.title = c.s("title");
        room.maxCount = Math.max(2, c.i("maxCount"));
        room.duplicates = c.i("isDuplicatedMemberId") == 1;
        room.lang = c.lang;
        room.created = System.currentTimeMillis();
        room.owner = slot;
        room.members.add(slot);
        room.image = store(c, "image", "");
        rooms.put(room.id, room);
        return roomJson(c, room);
    }

    private Object enterRoom(Call c) throws Fail {
        Slot slot = ownSlot(c, c.s("slot_id"));
        Room room = room(c);
        if (slot.memberId.isEmpty()) {
            throw new Fail(400, "Please fill this member slot first.");
        }
        if (!room.members.contains(slot)) {
            if (room.members.size() >= room.maxCount) {
                throw new Fail(400, "This room is full.");
            }
            if (!room.duplicates && room.members.stream().anyMatch(s -> s.memberId.equals(slot.memberId))) {
                throw new Fail(400, "Someone already plays this member here.");
            }
            room.members.add(slot);
            room.invites.remove(slot);
        }
        return roomJson(c, room);
    }

    private Object inviteRandom(Call c) throws Fail {
        Room room = room(c);
        User u = need(c);
        List<Slot> candidates = slots.values().stream().filter(s -> s.owner != u && s.owner.invitePush && !s.memberId.isEmpty()
                && (c.s("member_id").isEmpty() || s.memberId.equals(c.s("member_id"))
                || members.containsKey(c.s("member_id")) && s.memberId.equalsIgnoreCase(members.get(c.s("member_id")).name))
                && !room.members.contains(s) && !room.invites.contains(s)).collect(Collectors.toList());
        if (candidates.isEmpty()) {
            throw new Fail(404, "Nobody can be invited right now.");
        }
        room.invites.add(candidates.get(random.nextInt(candidates.size())));
        return null;
    }

    private Object chat(Call c) throws Fail {
        Room room = room(c);
        User u = need(c);
        Slot sender = room.members.stream().filter(s -> s.owner == u).findFirst().orElseThrow(() -> new Fail(403, "You are not in this room."));
        String file = store(c, "file", "");
        if (c.s("message").isEmpty() && file.isEmpty()) {
            throw new Fail(400, "Empty message.");
        }
        JsonObject media = file.isEmpty() ? null : o("thumbnail", o("path", url(c, file)), "real", o("path", url(c, file)));
        room.messages.add(o("id", String.valueOf(nextId++), "clientKey", c.s("clientKey"), "message", c.s("message"),
                "slot", slotJson(c, sender), "timestamp", System.currentTimeMillis(), "type", "chat", "files", media));
        return null;
    }

    /**
     * The Realtime Database the app listens to, read as its REST protocol reads it (GET /<path>.json):
     * roleplay/room/<room id> and roleplay/chat/<room id>/<message id>. "null" where nothing is.
     */
    String database(Call c) {
        JsonObject room = new JsonObject();
        JsonObject chat = new JsonObject();
        for (Room r : rooms.values()) {
            room.add(r.id, roomJson(c, r));
            JsonObject messages = new JsonObject();
            r.messages.forEach(msg -> messages.add(msg.get("id").getAsString(), msg));
            // A room without messages is kept here as an empty object, so GET roleplay/chat/<room
            // id>.json answers {} for it, and GET roleplay/room.json answers {} when there are no
            // rooms. Firebase Realtime Database stores no empty nodes, so a read of such a path
            // answers null there.
            chat.add(r.id, messages);
        }
        JsonElement node = o("roleplay", o("room", room, "chat", chat));
        // Only the path is read: query parameters of the Realtime Database REST API, such as
        // shallow, orderBy or print, are ignored in this stub, and the full subtree is returned.
        for (String segment : c.path.substring(0, c.path.length() - ".json".length()).split("/")) {
            if (!segment.isEmpty()) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(segment) : null;
            }
        }
        return node == null ? "null" : StubServer.GSON.toJson(node);
    }

    // ---- billing ----

    private Item good(Call c) throws Fail {
        return goods.stream().filter(g -> g.id.equals(c.s("id"))).findFirst().orElseThrow(() -> new Fail(404, "Unknown item."));
    }

    private Object purchase(Call c) throws Fail {
        Item item = good(c);
        User u = need(c);
        spend(u, item.point, item.name);
        long now = System.currentTimeMillis();
        if (item.lockscreen) {
            u.lockscreenUntil = Math.max(u.lockscreenUntil, now) + item.days * DAY;
        } else if (item.days > 0) {
            u.talkUntil = Math.max(u.talkUntil, now) + item.days * DAY;
        }
        u.slotCount = Math.min(MAX_SLOTS, u.slotCount + item.slots);
        return null;
    }

    private void spend(User u, int point, String label) throws Fail {
        if (u.point < point) {
            throw new Fail(410, "Not enough points.");
        }
        credit(u, -point, label);
    }

    private void credit(User u, int point, String label) {
        u.point += point;
        History h = new History();
        h.user = u;
        h.point = point;
        h.label = label;
        h.time = System.currentTimeMillis();
        histories.add(h);
    }

    private Object chargeList(Call c) throws Fail {
        User u = need(c);
        String type = c.s("search_type");
        String month = c.s("month");
        List<JsonObject> list = new ArrayList<>();
        for (int i = histories.size() - 1; i >= 0; i--) {
            History h = histories.get(i);
            boolean charge = h.point > 0;
            String yyyyMM = new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new Date(h.time));
            if (h.user != u || (type.matches("1|charge") && !charge) || (type.matches("2|use") && charge)
                    || (month.matches("\\d{6}") && !month.equals(yyyyMM))
                    || (month.matches("\\d{1,2}") && !month.equals("0") && h.time < System.currentTimeMillis() - Integer.parseInt(month) * 30 * DAY)) {
                continue;
            }
            list.add(o("type", charge ? 1 : 2, "ts", String.valueOf(h.time / 1000),
                    "date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(h.time)),
                    "formed_date", new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(new Date(h.time)),
                    "point", h.point, "point_label", (charge ? "+" : "") + h.point, "label", h.label,
                    "label_type", charge ? "charge" : "use", "color", charge ? "#3f8cff" : "#ff5a5a", "status", true));
        }
        return page(list, c.i("page")).stream().collect(listResponse());
    }

    private List<JsonObject> chargeItems(Call c) {
        return chargeItems.stream().map(i -> o("id", i.id, "name", i.name, "price", i.price, "point", String.valueOf(i.point),
                "code", i.code, "image", url(c, i.image), "desc", i.description)).collect(Collectors.toList());
    }

    /** The coupon page the app opens in a WebView at /wv/coupon; a code credits its points once per user. */
    String couponPage(Call c) {
        String result = "";
        User u = c.user;
        if (c.method.equals("POST")) {
            String code = c.form.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT);
            if (u == null) {
                result = "Please log in first.";
            } else if (!coupons.containsKey(code)) {
                result = "This coupon code is not valid.";
            } else if (!usedCoupons.add(u.id + "/" + code)) {
                result = "You have already used this coupon.";
            } else {
                credit(u, coupons.get(code), "Coupon " + code);
                result = coupons.get(code) + " points added.";
            }
        }
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<form method=\"post\" action=\"/wv/coupon\"><input name=\"code\" placeholder=\"Coupon code\">"
                + "<button type=\"submit\">Register</button></form><p>" + result + "</p>"
                + "<button onclick=\"window.android.close()\">Close</button></body></html>";
    }

    /** An offer's page at /wv/offer?id=...: it names the offer; no ad service runs here, so it grants no points. */
    String offerPage(Call c) throws Fail {
        Item offer = offers.stream().filter(i -> i.id.equals(c.query.getOrDefault("id", ""))).findFirst()
                .orElseThrow(() -> new Fail(404, "Unknown offer."));
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>" + offer.name
                + "</h3><p>" + offer.description + "</p><p>" + offer.point + " points (no points are granted here)</p></body></html>";
    }

    // ---- terms ----

    String terms(Call c) {
        String key = c.query.getOrDefault("appId", "") + "/" + c.path.substring("/tos/info/v1/".length()).replace("/", "");
        JsonObject tos = terms.computeIfAbsent(key, k -> new JsonObject());
        if (c.method.equals("POST")) {
            JsonObject body = JsonParser.parseString(c.body.isEmpty() ? "{}" : c.body).getAsJsonObject();
            for (String name : body.keySet()) {
                tos.add(name, o("status", body.get(name).getAsBoolean(), "created", System.currentTimeMillis()));
            }
        }
        return StubServer.GSON.toJson(o("result", true, "tos", tos));
    }

    // ---- files ----

    byte[] file(String name) {
        return files.containsKey(name) ? files.get(name) : name.endsWith(".png") ? image(name) : null;
    }

    String store(Call c, String part, String fallback) {
        Upload upload = c.files.get(part);
        if (upload == null || upload.bytes.length == 0) {
            return fallback;
        }
        String name = token(12) + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload.bytes);
        return name;
    }

    /** Seed pictures are plain colour PNGs, made on first use. */
    private byte[] image(String name) {
        return files.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(320, 480, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((n.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
            g.fillRect(0, 0, 320, 480);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    static String url(Call c, String name) {
        return name == null || name.isEmpty() ? "" : c.base + "/files/" + name;
    }

    // ---- helpers ----

    private String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static JsonObject o(Object... kv) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            json.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        }
        return json;
    }

    private static Map<String, String> m(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Pages count from 1; "count" is the page size, so a shorter page is the last one. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static Collector<JsonObject, ?, JsonObject> listResponse() {
        return Collectors.collectingAndThen(Collectors.toList(), l -> o("list", l, "count", PAGE));
    }

    // ---- seed ----

    private void seed() {
        String[][] seedGroups = {
                {"Aurora Nine", "f", "Hana", "Mira", "Yuna"},
                {"Blue Comet", "m", "Jin", "Taeo", "Rowan"},
                {"Crescent", "f", "Sora", "Eun", "Lia"},
                {"Dawnline", "m", "Kai", "Min", "Theo"}};
        for (String[] s : seedGroups) {
            Group g = new Group();
            g.id = String.valueOf(groups.size() + 1);
            g.name = s[0];
            for (int i = 2; i < s.length; i++) {
                Member m = new Member();
                m.id = g.id + "0" + (i - 1);
                m.name = s[i];
                m.gender = s[1];
                m.group = g;
                g.members.add(m);
                members.put(m.id, m);
            }
            groups.put(g.id, g);
        }
        ments.add(new String[]{"en", "Good morning! Have a great day.", "6,7,8,9,10"});
        ments.add(new String[]{"en", "Don't skip lunch today.", "11,12,13"});
        ments.add(new String[]{"en", "You did well today. Sleep tight.", "21,22,23,0"});
        ments.add(new String[]{"en", "I'm always on your side.", ""});
        ments.add(new String[]{"ko", "좋은 아침! 오늘도 힘내요.", "6,7,8,9,10"});
        ments.add(new String[]{"ko", "점심 꼭 챙겨 먹어요.", "11,12,13"});
        ments.add(new String[]{"ko", "오늘도 수고했어요. 잘 자요.", "21,22,23,0"});
        ments.add(new String[]{"ko", "언제나 당신 편이에요.", ""});
        notices.add(new String[]{"Welcome to Melvora", "<p>Pick your idol and set up your lock screen.</p>", "2024-01-01"});
        notices.add(new String[]{"Talk tips", "<p>Teach your idol new answers from the talk room menu.</p>", "2024-02-01"});
        notices.add(new String[]{"Role play is open", "<p>Create a member profile and open a room.</p>", "2024-03-01"});
        goods.add(item("g1", "Lock screen premium (30 days)", "No ads on the lock screen", "goods_lockscreen.png", 300, 30, 0, true));
        goods.add(item("g2", "Talk premium (30 days)", "No ads in the talk room", "goods_talk.png", 300, 30, 0, false));
        goods.add(item("g3", "Chat member slot", "One more role-play member slot", "goods_slot.png", SLOT_PRICE, 0, 1, false));
        chargeItems.add(item("p100", "100 points", "Starter pack", "charge_100.png", 100, 0, 0, false));
        chargeItems.add(item("p550", "550 points", "10% bonus", "charge_550.png", 550, 0, 0, false));
        chargeItems.add(item("p1200", "1200 points", "20% bonus", "charge_1200.png", 1200, 0, 0, false));
        chargeItems.get(0).price = "1,100";
        chargeItems.get(1).price = "5,500";
        chargeItems.get(2).price = "11,000";
        offers.add(item("o1", "Follow Melvora", "Follow the official account", "offer_o1.png", 30, 0, 0, false));
        offers.add(item("o2", "Watch a music video", "Watch one video to the end", "offer_o2.png", 10, 0, 0, false));
        offers.add(item("o3", "Try a partner app", "Install the app and open it once", "offer_o3.png", 50, 0, 0, false));
        coupons.put("WELCOME100", 100);
        coupons.put("MELVORA500", 500);
    }

    private static Item item(String id, String name, String description, String image, int point, int days, int slots, boolean lockscreen) {
        Item i = new Item();
        i.id = id;
        i.code = id;
        i.name = name;
        i.description = description;
        i.image = image;
        i.point = point;
        i.days = days;
        i.slots = slots;
        i.lockscreen = lockscreen;
        return i;
    }
}
