package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;

// In-memory store of the app server's stand-in: the seed content plus users, tokens, SMS codes, orders, uploads and chat.
public class Store {
    static final Gson G = new Gson();
    static final long HOUR = 3600_000L;

    public final String base;
    public final JsonObject seed, config;
    public final Map<Integer, JsonObject> cats = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>(), reviews = new ArrayList<>(), chats = new ArrayList<>(),
            feedbacks = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> fileTypes = new HashMap<>();
    public final Map<String, Set<String>> muted = new HashMap<>();
    public final Set<String> allMuted = new HashSet<>(), kicked = new HashSet<>();
    public final Map<String, Integer> pushClicks = new HashMap<>();
    int seq = 1000;

    public static class User {
        public final JsonObject p = new JsonObject();
        public String device, regId;
        public boolean visitor, reported;
        public final Set<Integer> collects = new LinkedHashSet<>(), praises = new HashSet<>(), postPraises = new HashSet<>(),
                subs = new LinkedHashSet<>(), read = new HashSet<>();
        public final Set<String> follows = new LinkedHashSet<>();
        public final LinkedHashMap<Integer, Long> history = new LinkedHashMap<>();
        public final Map<Integer, Integer> historyKind = new HashMap<>();
        public final List<JsonObject> addresses = new ArrayList<>();
        public final Map<String, Integer> searches = new HashMap<>();

        public String uuid() { return s(p, "uuid"); }
    }

    Store(String base) throws Exception {
        this.base = base;
        String text = readSeed().replace("\"/img/", "\"" + base + "/img/").replace("\"/media/", "\"" + base + "/media/");
        seed = JsonParser.parseString(text).getAsJsonObject();
        times(seed, System.currentTimeMillis());
        config = seed.getAsJsonObject("config");
        for (JsonObject c : list("courses"))
            for (JsonObject cat : arr(c, "catalogues")) {
                cat.addProperty("courseId", i(c, "id"));
                cats.put(i(cat, "id"), cat);
            }
        for (JsonObject m : list("chats")) chats.add(m);
    }

    static String readSeed() throws Exception {
        Path p = Paths.get("stubs/server/seed.json");
        if (Files.exists(p)) return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json") != null
                ? Store.class.getResourceAsStream("/server/seed.json") : Store.class.getResourceAsStream("seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // Relative seed times (hours ago, hours from now, days ahead) become epoch milliseconds.
    static void times(JsonElement e, long now) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) times(x, now);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("ago")) o.addProperty("createTime", now - (long) (o.remove("ago").getAsDouble() * HOUR));
        if (o.has("startIn")) {
            o.addProperty("startTime", now + (long) (d(o, "startIn") * HOUR));
            o.addProperty("endTime", now + (long) ((d(o, "startIn") + d(o, "hours")) * HOUR));
        }
        if (o.has("inDays")) o.addProperty("classesTime", now + (long) (d(o, "inDays") * 24 * HOUR));
        if (o.has("days")) { o.addProperty("startTime", now); o.addProperty("endTime", now + (long) (d(o, "days") * 24 * HOUR)); }
        for (Map.Entry<String, JsonElement> x : o.entrySet()) times(x.getValue(), now);
    }

    // ---- small JSON helpers
    public List<JsonObject> list(String key) { return arr(seed, key); }

    static List<JsonObject> arr(JsonObject o, String key) {
        List<JsonObject> r = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) r.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : G.toJsonTree(kv[k + 1]));
        return r;
    }

    static String s(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    static int i(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }
    static long l(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0; }
    static double d(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }
    static boolean b(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }
    static JsonElement e(JsonObject o, String k) { return o != null && o.has(k) ? o.get(k) : new JsonArray(); }

    public JsonObject find(String key, String field, Object value) {
        for (JsonObject x : list(key)) if (String.valueOf(value).equals(s(x, field))) return x;
        return null;
    }

    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int from = Math.max(pageIndex, 1) - 1;
        from = Math.min(from * Math.max(pageSize, 1), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + Math.max(pageSize, 1), all.size())));
    }

    // PagerWrapper: list plus paging figures.
    static JsonObject pager(List<?> all, int pageIndex, int pageSize) {
        List<?> p = page(all, pageIndex, pageSize);
        return o("list", p, "total", all.size(), "pageIndex", pageIndex, "pageSize", pageSize,
                "hasNextPage", Math.max(pageIndex, 1) * pageSize < all.size());
    }

    static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }

    static boolean today(long t) {
        Calendar a = Calendar.getInstance(), n = Calendar.getInstance();
        a.setTimeInMillis(t);
        return a.get(Calendar.YEAR) == n.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == n.get(Calendar.DAY_OF_YEAR);
    }

    // ---- users and tokens
    public User user(String token) { return token == null ? null : users.get(tokens.get(token)); }

    User newUser(String name) {
        User u = new User();
        String id = "u" + (++seq);
        u.p.addProperty("uuid", id);
        u.p.addProperty("name", name);
        u.p.addProperty("headUrl", base + "/img/avatar-" + id + ".png");
        u.p.addProperty("sex", 0);
        users.put(id, u);
        return u;
    }

    User userBy(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (User u : users.values()) if (value.equals(s(u.p, field))) return u;
        return null;
    }

    String issue(User u) {
        String t = "tk-" + UUID.randomUUID();
        tokens.put(t, u.uuid());
        return t;
    }

    // LoginResponseMode
    JsonObject login(User u, String token, boolean isNew) {
        JsonObject r = u.p.deepCopy();
        r.addProperty("token", token);
        r.addProperty("newUser", isNew);
        r.addProperty("visitor", u.visitor);
        return r;
    }

    // ---- courses
    public JsonObject course(int id) {
        JsonObject c = find("courses", "id", id);
        return c != null || !cats.containsKey(id) ? c : find("courses", "id", i(cats.get(id), "courseId"));
    }

    JsonObject mentor(String uuid) { return find("mentors", "mentorUuid", uuid); }

    public boolean bought(User u, String courseUuid) {
        if (u == null) return false;
        for (JsonObject x : orders)
            if (u.uuid().equals(s(x, "userUuid")) && courseUuid.equals(s(x, "courseUuid")) && i(x, "orderStatus") == 1) return true;
        return false;
    }

    boolean open(JsonObject cat, User u) {
        JsonObject c = course(i(cat, "courseId"));
        return i(c, "chargeType") == 1 || i(cat, "freeSee") == 1 || bought(u, s(c, "courseUuid"));
    }

    String media(int catId) { return base + "/media/" + catId + ".wav"; }

    JsonArray tagNames(JsonObject c) {
        JsonArray r = new JsonArray();
        for (JsonElement t : e(c, "tags").getAsJsonArray()) r.add(o("name", s(find("tags", "id", t.getAsInt()), "name")));
        return r;
    }

    // CourseContentList for a course (lists of courses)
    JsonObject courseItem(JsonObject c, User u) {
        JsonObject m = mentor(s(c, "mentorUuid"));
        List<JsonObject> cs = arr(c, "catalogues");
        JsonObject first = cs.isEmpty() ? null : cs.get(0), last = cs.isEmpty() ? null : cs.get(cs.size() - 1);
        int praise = 0, reads = i(c, "readCount");
        for (JsonObject x : cs) { praise += i(x, "praiseCount"); reads += i(x, "reads"); }
        int learned = 0;
        if (u != null) for (JsonObject x : cs) if (u.history.containsKey(i(x, "id"))) learned++;
        JsonArray covers = new JsonArray();
        covers.add(s(c, "cover"));
        JsonObject classes = arr(c, "courseClasses").isEmpty() ? null : arr(c, "courseClasses").get(0);
        return o("id", i(c, "id"), "courseUuid", s(c, "courseUuid"), "courseName", s(c, "courseName"), "title", s(c, "courseName"),
                "type", i(c, "type"), "coverUrl", s(c, "cover"), "infoCover", s(c, "cover"), "infoCovers", covers,
                "createTime", l(c, "createTime"), "isFreeCourse", i(c, "chargeType") == 1, "price", d(c, "price"),
                "linePrice", d(c, "linePrice"), "mentorUuid", s(m, "mentorUuid"), "mentorName", s(m, "mentorName"),
                "mentorPictureUrl", s(m, "mentorPictureUrl"), "mentorIcon", s(m, "mentorPictureUrl"), "weChat", s(m, "wxAccount"),
                "readCount", reads, "studyCount", paidCount(s(c, "courseUuid")), "praiseCount", praise, "tags", tagNames(c),
                "infoTitle", first == null ? s(c, "courseName") : s(first, "infoTitle"), "mediaTime", i(first, "mediaTime"),
                "playUrl", first == null ? null : media(i(first, "id")), "chapters", u != null && learned > 0 ? learned : cs.size(),
                "chaptersName", s(last, "infoTitle"), "courseTypeInfoCount", cs.size(), "progress", learned == 0 ? 1 : learned < cs.size() ? 2 : 4,
                "courseInfoUpdateStatus", System.currentTimeMillis() - l(c, "createTime") < 24 * HOUR,
                "classesTime", l(classes, "classesTime"), "classesAddress", s(classes, "classesAddress"), "isBought", bought(u, s(c, "courseUuid")));
    }

    int paidCount(String courseUuid) {
        int n = 0;
        for (JsonObject x : orders) if (courseUuid.equals(s(x, "courseUuid")) && i(x, "orderStatus") == 1) n++;
        return n;
    }

    // CourseContentList for one catalogue item (collections, history)
    JsonObject catItem(JsonObject cat, User u) {
        JsonObject c = course(i(cat, "courseId")), r = courseItem(c, u);
        r.addProperty("id", i(cat, "id"));
        r.addProperty("infoTitle", s(cat, "infoTitle"));
        r.addProperty("mediaTime", i(cat, "mediaTime"));
        r.addProperty("playUrl", media(i(cat, "id")));
        r.addProperty("praiseCount", i(cat, "praiseCount"));
        r.addProperty("readCount", i(cat, "readCount") + i(cat, "reads"));
        if (u != null && u.history.containsKey(i(cat, "id"))) r.addProperty("historyTime", u.history.get(i(cat, "id")));
        return r;
    }

    // Catalogues
    JsonObject catalogue(JsonObject cat, User u) {
        int id = i(cat, "id");
        return o("id", id, "infoTitle", s(cat, "infoTitle"), "info", s(cat, "info"), "infoCover", s(course(id), "cover"),
                "mediaTime", i(cat, "mediaTime"), "freeSee", i(cat, "freeSee"), "praiseCount", i(cat, "praiseCount"),
                "actualReadCount", i(cat, "readCount") + i(cat, "reads"), "collect", u != null && u.collects.contains(id),
                "praise", u != null && u.praises.contains(id));
    }

    // ResourceDataMode
    JsonObject detail(JsonObject c, User u) {
        JsonObject m = mentor(s(c, "mentorUuid"));
        JsonArray cs = new JsonArray(), rec = new JsonArray(), coupons = new JsonArray();
        for (JsonObject x : arr(c, "catalogues")) cs.add(catalogue(x, u));
        for (JsonObject x : list("courses"))
            if (i(x, "columnId") == i(c, "columnId") && i(x, "id") != i(c, "id") && rec.size() < 3) rec.add(courseItem(x, u));
        for (JsonObject x : arr(c, "coupons")) coupons.add(o("id", i(x, "id"), "amount", d(x, "amount"), "type", i(x, "type"),
                "explain", s(x, "explain"), "startTime", l(x, "startTime"), "endTime", l(x, "endTime")));
        int mentorReads = 0;
        for (JsonObject x : list("courses")) if (Objects.equals(s(x, "mentorUuid"), s(c, "mentorUuid"))) mentorReads += i(x, "readCount");
        return o("courseUuid", s(c, "courseUuid"), "courseName", s(c, "courseName"), "infoTitle", s(c, "courseName"), "type", i(c, "type"),
                "coverUrl", s(c, "cover"), "createTime", l(c, "createTime"), "readCount", i(courseItem(c, u), "readCount"),
                "chargeType", i(c, "chargeType"), "price", d(c, "price"), "linePrice", d(c, "linePrice"), "depositPrice", d(c, "depositPrice"),
                "bought", bought(u, s(c, "courseUuid")), "finish", cs.size(), "catalogues", cs, "courseLists", cs, "couponList", coupons,
                "gifts", e(c, "gifts"), "courseClasses", e(c, "courseClasses"), "discountsCourseType", c.get("discountsCourseType"),
                "mentorUuid", s(m, "mentorUuid"), "mentorName", s(m, "mentorName"), "mentorPictureUrl", s(m, "mentorPictureUrl"),
                "mentorHonor", s(m, "mentorHonor"), "mentorTeamIntroduce", s(m, "mentorTeamIntroduce"),
                "mentorAttentionCount", i(m, "attentionCount"), "mentorCourseReadCount", mentorReads,
                "weChatAccount", s(m, "wxAccount"), "reviews", e(c, "reviews"), "userResult", e(c, "userResult"),
                "recommendedInterest", rec, "tags", tagNames(c), "shareUrl", base + "/share/course/" + s(c, "courseUuid"));
    }

    // ---- lives and mentors
    boolean isLive(JsonObject l) {
        long now = System.currentTimeMillis();
        // a recording is replayed as live during its time (the app plays it from the offset)
        return l(l, "startTime") <= now && now < l(l, "endTime");
    }

    // LiveMode of a live plan
    JsonObject live(JsonObject l, User u) {
        JsonObject r = mentorMode(mentor(s(l, "mentorUuid")), u);
        int id = i(l, "id");
        JsonArray wx = new JsonArray();
        wx.add(s(mentor(s(l, "mentorUuid")), "wxAccount"));
        r.addProperty("id", id);
        for (String k : new String[]{"title", "coverUrl", "roomName", "courseColumnName"}) r.addProperty(k, s(l, k));
        for (String k : new String[]{"startTime", "endTime", "watchCount", "initCount", "initLikeCount"}) r.addProperty(k, l(l, k));
        r.addProperty("isLive", isLive(l));
        r.addProperty("isRecord", b(l, "record"));
        r.addProperty("isCollect", u != null && u.subs.contains(id));
        r.addProperty("rtmpPullUrl", "rtmp://127.0.0.1/live/" + s(l, "roomName"));
        r.addProperty("hlsPullUrl", base + "/media/live-" + id + ".wav");
        r.addProperty("recordPlayUrl", b(l, "record") ? base + "/media/record-" + id + ".wav" : null);
        r.addProperty("shareUrl", base + "/share/live/" + id);
        r.add("wxList", wx);
        r.add("courseware", e(l, "courseware"));
        r.add("likeIcon", e(l, "likeIcon"));
        return r;
    }

    // LiveMode of a mentor (mentor page, followed list)
    JsonObject mentorMode(JsonObject m, User u) {
        JsonObject now = null;
        for (JsonObject l : list("lives")) if (Objects.equals(s(l, "mentorUuid"), s(m, "mentorUuid")) && isLive(l)) now = l;
        return o("mentorUuid", s(m, "mentorUuid"), "mentorName", s(m, "mentorName"), "mentorPictureUrl", s(m, "mentorPictureUrl"),
                "mentorTeamPicture", s(m, "mentorTeamPicture"), "mentorTeamIntroduce", s(m, "mentorTeamIntroduce"),
                "attentionCount", i(m, "attentionCount"), "mentorAttentionCount", i(m, "attentionCount"),
                "isAttention", u != null && u.follows.contains(s(m, "mentorUuid")), "isLive", now != null,
                "id", now == null ? 0 : i(now, "id"), "title", s(now, "title"), "roomName", s(now, "roomName"), "coverUrl", s(m, "mentorTeamPicture"));
    }

    // ---- community
    JsonObject postComment(JsonObject c, int postId) {
        return o("id", i(c, "id"), "dynamicId", postId, "content", s(c, "content"), "userName", s(c, "userName"), "userIcon", s(c, "userIcon"),
                "userUuid", s(c, "userUuid"), "replyUserName", s(c, "replyUserName"), "replyUserUuid", s(c, "replyUserUuid"),
                "createTime", iso(l(c, "createTime")));
    }

    // CommunityMode
    JsonObject post(JsonObject p, User u) {
        JsonObject m = mentor(s(p, "mentorUuid"));
        JsonArray comments = new JsonArray(), praisers = new JsonArray();
        for (JsonObject c : arr(p, "comments")) if (comments.size() < 3) comments.add(postComment(c, i(p, "id")));
        for (User x : users.values()) if (x.postPraises.contains(i(p, "id"))) praisers.add(s(x.p, "headUrl"));
        // The author: the mentor, or the user who posted it.
        User w = users.get(String.valueOf(s(p, "userUuid")));
        JsonObject who = m != null ? o("uuid", s(m, "mentorUuid"), "name", s(m, "mentorName"), "headUrl", s(m, "mentorPictureUrl"))
                : o("uuid", s(p, "userUuid"), "name", w == null ? null : s(w.p, "name"), "headUrl", w == null ? null : s(w.p, "headUrl"));
        return o("id", i(p, "id"), "content", s(p, "content"), "createTime", l(p, "createTime"), "imageList", e(p, "images"),
                "videoList", e(p, "videos"), "likeCount", i(p, "likeCount"), "commentCount", arr(p, "comments").size(),
                "dynamicComments", comments, "dynamicPraiseUser", praisers, "isPraise", u != null && u.postPraises.contains(i(p, "id")),
                "attention", u != null && u.follows.contains(s(p, "mentorUuid")), "wx", s(m, "wxAccount"),
                "userInfo", who);
    }

    // ---- help centre
    JsonObject question(JsonObject q) {
        JsonObject t = find("topics", "id", i(q, "topicId")), m = mentor(s(q, "mentorUuid"));
        JsonObject label = null;
        for (JsonObject c : list("categories")) for (JsonObject x : arr(c, "labels")) if (i(x, "id") == i(t, "labelId")) label = x;
        return o("id", i(q, "id"), "topicId", i(q, "topicId"), "question", s(q, "question"), "reply", s(q, "reply"),
                "status", s(q, "reply") == null ? 0 : 1, "distribution", m != null, "createTime", l(q, "createTime"),
                "topicTitle", t != null ? s(t, "topicName") : s(q, "title"), "labelName", label == null ? s(q, "labelName") : s(label, "labelName"),
                "userInfo", o("name", s(q, "user"), "head", head(q)),
                "mentorInfo", m == null ? null : o("name", s(m, "mentorName"), "head", s(m, "mentorPictureUrl")), "wx", s(m, "wxAccount"));
    }

    String head(JsonObject q) { return s(q, "userHead") != null ? s(q, "userHead") : base + "/img/user-" + i(q, "id") + ".png"; }

    JsonArray labels() {
        JsonArray r = new JsonArray();
        for (JsonObject c : list("categories"))
            for (JsonObject x : arr(c, "labels")) r.add(o("id", i(x, "id"), "labelName", s(x, "labelName"), "categoryId", i(c, "id")));
        return r;
    }

    JsonObject topic(JsonObject t) {
        int n = 0, answered = 0;
        for (JsonObject q : list("questions")) if (i(q, "topicId") == i(t, "id")) { n++; if (s(q, "reply") != null) answered++; }
        return o("id", i(t, "id"), "labelId", String.valueOf(i(t, "labelId")), "topicName", s(t, "topicName"),
                "marrow", b(t, "marrow"), "helpCount", n, "existQuestion", answered > 0);
    }

    JsonArray news() {
        JsonArray r = new JsonArray();
        List<JsonObject> qs = new ArrayList<>(list("questions"));
        qs.sort((a, c) -> Long.compare(l(c, "createTime"), l(a, "createTime")));
        for (JsonObject q : page(qs, 1, 5)) r.add(o("head", head(q), "msg", s(q, "user")));
        return r;
    }

    // ---- orders
    JsonObject product(String courseUuid) {
        JsonObject c = find("courses", "courseUuid", courseUuid);
        return c != null ? c : find("services", "courseUuid", courseUuid);
    }

    public JsonObject order(String orderUuid) {
        for (JsonObject x : orders) if (x.get("orderUuid").getAsString().equals(orderUuid)) return x;
        return null;
    }

    public String sms(String phone) { return codes.get(phone); }
}
