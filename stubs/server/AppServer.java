package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static server.Store.*;

// Stand-in for the app's REST and chat server: <base>/app/api/app/v1|v2|v3/..., <base>/notice/api/app/v1/... answered as
// BaseServerMode JSON from an in-memory store (seed.json beside this file), the chat WebSocket at /socket/chatRoom, and
// images, media, uploads (PUT /<bucket>/<key>) and posters served from the same port. Runs on mockwebserver with one
// dispatcher and a route table. Payment is never confirmed here: orders stay unpaid unless a test calls markPaid.
public class AppServer {
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    static { QUIET.setLevel(Level.WARNING); }
    private final MockWebServer web = new MockWebServer();
    private Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<WebSocket, Chat>> rooms = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    public static AppServer start() throws IOException {
        AppServer s = new AppServer();
        s.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) { return s.dispatch(r); }
        });
        s.web.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            s.store = new Store(s.url());
        } catch (Exception e) {
            throw new IOException("seed.json", e);
        }
        s.routes();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + web.getPort(); }
    public String wsUrl() { return "ws://127.0.0.1:" + web.getPort(); }
    public Store store() { return store; }
    public void shutdown() throws IOException { web.shutdown(); }

    public String smsCode(String phone) { synchronized (store) { return store.sms(phone); } }

    // Test-only: no billing here answers paid.
    public void markPaid(String orderId) {
        synchronized (store) {
            JsonObject x = store.order(orderId);
            x.addProperty("orderStatus", 1);
            x.addProperty("actualPayPrice", d(x, "orderPrice"));
            x.addProperty("updateTime", iso(System.currentTimeMillis()));
        }
    }

    // Mutes or unmutes a user in a live room and tells the room's sockets.
    public void mute(int roomId, String uuid, boolean on) {
        synchronized (store) {
            Set<String> m = store.muted.computeIfAbsent(String.valueOf(roomId), k -> new LinkedHashSet<>());
            if (on) m.add(uuid); else m.remove(uuid);
            broadcast(String.valueOf(roomId), "muted", mutedBody(String.valueOf(roomId)));
        }
    }

    // Test-only: how many sockets have joined a live room's chat.
    public int online(String roomId) {
        synchronized (store) { return rooms.getOrDefault(roomId, Collections.emptyMap()).size(); }
    }

    // ---- dispatcher
    static final class Req {
        String method, token;
        Matcher m;
        HttpUrl url;
        JsonObject body;
        Store.User user;

        String arg(int k) { return m.group(k); }
        int argInt(int k) { return Integer.parseInt(m.group(k)); }
        String q(String k) { return url.queryParameter(k); }
        int qi(String k, int def) { String v = q(k); return v == null || v.isEmpty() ? def : Integer.parseInt(v); }
        String bs(String k) { return s(body, k); }
        int bi(String k, int def) { return body.has(k) && !body.get(k).isJsonNull() ? body.get(k).getAsInt() : def; }
    }

    interface Handler { Object handle(Req r); }

    static final class Route {
        final String method; final Pattern path; final boolean auth; final Handler h;
        Route(String method, String path, boolean auth, Handler h) { this.method = method; this.path = Pattern.compile(path); this.auth = auth; this.h = h; }
    }

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    private void on(String method, String path, boolean auth, Handler h) { routes.add(new Route(method, path, auth, h)); }

    static MockResponse json(int http, boolean ok, int code, String msg, Object data) {
        JsonObject r = o("isSuccess", ok, "errorCode", code, "resultMsg", msg, "data", data);
        return new MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json;charset=utf-8").setBody(r.toString());
    }

    MockResponse dispatch(RecordedRequest rr) {
        HttpUrl url = rr.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/socket/chatRoom")) return new MockResponse().withWebSocketUpgrade(new Chat());
        synchronized (store) {
            String key = path.startsWith("/app/api/app/") ? path.substring(13)
                    : path.startsWith("/notice/api/app/v1/") ? "n/" + path.substring(19) : null;
            if (key == null) return plain(rr, path);
            Req r = new Req();
            r.method = rr.getMethod();
            r.url = url;
            r.token = rr.getHeader("token");
            r.user = store.user(r.token);
            String text = rr.getBody().readUtf8();
            try {
                JsonElement b = text.isEmpty() ? null : JsonParser.parseString(text);
                r.body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                r.body = new JsonObject();
            }
            for (Route rt : routes) {
                if (!rt.method.equals(r.method)) continue;
                r.m = rt.path.matcher(key);
                if (!r.m.matches()) continue;
                if (rt.auth && r.user == null) return json(401, false, 401, "登录失效,请重新登录", null);
                try {
                    return json(200, true, 0, "success", rt.h.handle(r));
                } catch (ApiError e) {
                    return json(200, false, e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    return json(400, false, 400, String.valueOf(e), null);
                }
            }
            return json(404, false, 404, "no such endpoint: " + r.method + " " + key, null);
        }
    }

    // Non-API paths: images, posters, media, the APK, pay/share pages and stored uploads.
    private MockResponse plain(RecordedRequest rr, String path) {
        String m = rr.getMethod();
        if (m.equals("PUT") || m.equals("POST")) {
            store.files.put(path, rr.getBody().readByteArray());
            store.fileTypes.put(path, rr.getHeader("Content-Type"));
            return new MockResponse().setHeader("ETag", "\"" + path.hashCode() + "\"");
        }
        if (store.files.containsKey(path))
            return bytes(store.files.get(path), String.valueOf(store.fileTypes.getOrDefault(path, "application/octet-stream")));
        if (path.startsWith("/img/") && path.endsWith(".png")) return bytes(png(path.substring(5, path.length() - 4)), "image/png");
        if (path.startsWith("/media/")) return bytes(wav(), "audio/wav");
        if (path.startsWith("/download/")) return bytes("PK\u0003\u0004 yg apk stand-in".getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
        if (path.startsWith("/wap/pay/")) {
            JsonObject x = store.order(path.substring(9));
            if (x != null) return html("订单 " + s(x, "orderUuid") + "：" + s(x, "courseName") + "，¥" + d(x, "orderPrice")
                    + "，" + (i(x, "orderStatus") == 1 ? "已支付" : "待支付（本地服务不受理付款）"));
        }
        if (path.startsWith("/share/course/")) {
            JsonObject c = store.find("courses", "courseUuid", path.substring(14));
            if (c != null) return html(s(c, "courseName") + "<br>" + s(c, "introduce"));
        }
        if (path.startsWith("/share/live/")) {
            JsonObject l = store.find("lives", "id", path.substring(12));
            if (l != null) return html(s(l, "title"));
        }
        return new MockResponse().setResponseCode(404);
    }

    static MockResponse bytes(byte[] b, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    static MockResponse html(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody("<html><body>" + body + "</body></html>");
    }

    // One solid colour per name; posters are portrait.
    private byte[] png(String name) {
        return images.computeIfAbsent(name, n -> {
            boolean poster = n.startsWith("poster");
            BufferedImage img = new BufferedImage(poster ? 360 : 96, poster ? 640 : 96, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x303030 | (n.hashCode() & 0xCFCFCF);
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return out.toByteArray();
        });
    }

    // One second of 8 kHz 8-bit mono silence.
    static byte[] wav() {
        int n = 8000;
        Buffer b = new Buffer().writeUtf8("RIFF").writeIntLe(36 + n).writeUtf8("WAVEfmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1)
                .writeIntLe(8000).writeIntLe(8000).writeShortLe(1).writeShortLe(8).writeUtf8("data").writeIntLe(n);
        for (int k = 0; k < n; k++) b.writeByte(128);
        return b.readByteArray();
    }

    static ApiError fail(String msg) { return new ApiError(1001, msg); }

    static <T> T need(T x, String what) {
        if (x == null) throw new ApiError(404, what + "不存在");
        return x;
    }

    // ---- route table
    private void routes() {
        Store st = store;
        // account
        on("GET", "v1/account/virtual/login", false, r -> {
            String dev = r.q("imei") != null && !r.q("imei").isEmpty() ? r.q("imei") : r.q("oaid");
            // Without a device id (phone permission denied, no OAID) each visit is a new visitor.
            Store.User u = null;
            for (Store.User x : st.users.values()) if (x.visitor && dev != null && !dev.isEmpty() && dev.equals(x.device)) u = x;
            boolean created = u == null;
            if (created) { u = st.newUser("游客" + (dev == null ? "" : dev.substring(Math.max(0, dev.length() - 4)))); u.visitor = true; u.device = dev; }
            return st.login(u, st.issue(u), created);
        });
        on("GET", "v1/account/login/sendMsgCode/(.+)", false, r -> {
            if (!r.arg(1).matches("1\\d{10}")) throw fail("手机号格式错误");
            st.codes.put(r.arg(1), String.format("%04d", new Random().nextInt(10_000)));
            return null;
        });
        on("POST", "v1/account/login", false, r -> {
            String phone = r.bs("phone");
            checkCode(phone, r.bs("msgCode"));
            Store.User u = st.userBy("phone", phone);
            boolean created = u == null;
            if (created) { u = st.newUser("用户" + phone.substring(7)); u.p.addProperty("phone", phone); }
            u.device = r.bs("imei") != null ? r.bs("imei") : r.bs("oaid");
            return st.login(u, st.issue(u), created);
        });
        on("POST", "v1/account/login/weChat/app", false, r -> {
            String openId = r.bs("openId");
            if (openId == null || openId.isEmpty()) throw fail("缺少openId");
            Store.User u = st.userBy("openId", openId);
            boolean created = u == null;
            if (created) {
                u = st.newUser(r.bs("name") != null ? r.bs("name") : "微信用户");
                u.p.addProperty("openId", openId);
                if (r.bs("headUrl") != null) u.p.addProperty("headUrl", r.bs("headUrl"));
                if (r.bs("unionid") != null) u.p.addProperty("unionid", r.bs("unionid"));
            }
            return st.login(u, st.issue(u), created);
        });
        on("POST", "v1/account/bind", true, r -> {
            checkCode(r.bs("phone"), r.bs("msgCode"));
            Store.User o = st.userBy("phone", r.bs("phone"));
            if (o != null && o != r.user) throw fail("该手机号已绑定其他账号");
            r.user.p.addProperty("phone", r.bs("phone"));
            return null;
        });
        on("POST", "v1/account/bind/weChat/app", true, r -> {
            Store.User o = st.userBy("openId", r.bs("openId"));
            if (r.bs("openId") == null || o != null && o != r.user) throw fail("该微信已绑定其他账号");
            r.user.p.addProperty("openId", r.bs("openId"));
            return null;
        });
        on("PUT", "v1/account/info/update", true, r -> {
            for (String k : new String[]{"name", "headUrl", "birthday", "loveStatus", "incomeStage", "professionalStatus", "interests"})
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) r.user.p.add(k, r.body.get(k));
            if (r.bi("sex", 0) != 0) r.user.p.addProperty("sex", r.bi("sex", 0));
            if (r.bi("projectCateId", 0) != 0) r.user.p.addProperty("projectCateId", r.bi("projectCateId", 0));
            if (r.bs("headUrl") != null) r.user.p.addProperty("headUrl", fileUrl(r.bs("headUrl")));
            return st.login(r.user, r.token, false);
        });
        on("GET", "v1/account/mobPush/count/(.+)", false, r -> st.pushClicks.merge(r.arg(1), 1, Integer::sum));
        on("GET", "v1/account/mobPush/(.+)", true, r -> { r.user.regId = r.arg(1); return null; });
        on("POST", "v1/account/device", true, r -> {
            String type = r.user.reported ? "login" : "register";
            r.user.reported = true;
            return type;
        });
        on("GET", "v1/account/count/collectAttentionDynamic", true, r -> o("courseCollect", r.user.collects.size(),
                "mentorAttention", r.user.follows.size(), "appDynamic", myPosts(r.user).size()));
        on("POST", "v1/account/feedback", true, r -> {
            JsonObject f = r.body.deepCopy();
            f.addProperty("userUuid", r.user.uuid());
            st.feedbacks.add(f);
            return r.body;
        });
        on("GET", "v1/account/address/list", true, r -> r.user.addresses);
        on("POST", "v1/account/address/addOrUpdate", true, r -> {
            JsonObject a = r.body.deepCopy();
            r.user.addresses.removeIf(x -> i(x, "id") != 0 && i(x, "id") == i(a, "id"));
            if (i(a, "id") == 0) a.addProperty("id", ++st.seq);
            r.user.addresses.add(a);
            return a;
        });
        on("GET", "v1/account/notice/list", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : newest(st.list("notices")))
                all.add(o("id", i(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "createTime", l(n, "createTime"),
                        "lastTime", l(n, "createTime"), "headUrl", s(st.config, "noticeIcon"), "messageType", 1,
                        "unreadCount", r.user.read.contains(i(n, "id")) ? 0 : 1));
            return chatPage(all, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        // notices and team messages
        on("GET", "n/notice/team/list", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            int unread = 0;
            long last = 0;
            for (JsonObject n : st.list("notices")) { if (!r.user.read.contains(i(n, "id"))) unread++; last = Math.max(last, l(n, "createTime")); }
            all.add(o("id", i(newest(st.list("notices")).get(0), "id"), "title", "系统通知", "mentorName", "系统通知",
                    "content", s(newest(st.list("notices")).get(0), "content"), "headUrl", s(st.config, "noticeIcon"),
                    "messageType", 1, "unreadCount", unread, "lastTime", last, "createTime", last));
            for (JsonObject t : st.list("teams")) {
                JsonObject m = st.mentor(s(t, "mentorUuid")), lastMsg = null;
                unread = 0;
                for (JsonObject x : teamMessages(s(t, "teamUuid"))) {
                    if (lastMsg == null) lastMsg = x;
                    if (!r.user.read.contains(i(x, "id"))) unread++;
                }
                all.add(o("id", i(lastMsg, "id"), "teamUuid", s(t, "teamUuid"), "title", s(t, "title"), "mentorName", s(m, "mentorName"),
                        "mentorHead", s(m, "mentorPictureUrl"), "headUrl", s(m, "mentorPictureUrl"), "wx", s(m, "wxAccount"),
                        "content", s(lastMsg, "content"), "lastTime", l(lastMsg, "createTime"), "createTime", l(lastMsg, "createTime"),
                        "messageType", 2, "unreadCount", unread));
            }
            return all;
        });
        on("POST", "n/notice/team/message/list", true, r -> {
            JsonObject t = need(st.find("teams", "teamUuid", r.bs("teamUuid")), "团队");
            JsonObject m = st.mentor(s(t, "mentorUuid"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject x : teamMessages(s(t, "teamUuid"))) {
                JsonObject y = x.deepCopy();
                y.addProperty("mentorName", s(m, "mentorName"));
                y.addProperty("mentorHead", s(m, "mentorPictureUrl"));
                y.addProperty("headUrl", s(m, "mentorPictureUrl"));
                y.addProperty("wx", s(m, "wxAccount"));
                y.addProperty("lastTime", l(x, "createTime"));
                y.addProperty("unreadCount", r.user.read.contains(i(x, "id")) ? 0 : 1);
                all.add(y);
            }
            return chatPage(all, r.bi("pageIndex", 1), r.bi("pageSize", 10));
        });
        // Reading a thread up to a message: that message and the older ones of its thread (its team, or the notices).
        on("GET", "n/notice/read/message", true, r -> {
            JsonObject x = st.find("messages", "id", r.q("id"));
            if (x == null) x = need(st.find("notices", "id", r.q("id")), "消息");
            for (JsonObject y : x.has("teamUuid") ? teamMessages(s(x, "teamUuid")) : st.list("notices"))
                if (l(y, "createTime") <= l(x, "createTime")) r.user.read.add(i(y, "id"));
            return null;
        });
        // config
        on("GET", "v1/config/review/android/(.+)", false, r -> r.arg(1).equals(s(st.config, "reviewVersion")));
        on("GET", "v1/config/version", false, r -> {
            String latest = s(st.config, "latestVersion");
            return o("update", compare(latest, r.q("version")) > 0, "version", latest, "content", s(st.config, "apkNote"),
                    "downloadUrl", url() + "/download/yg-" + latest + ".apk");
        });
        on("GET", "v1/config/mediaNumber", false, r -> st.config.get("media").toString());
        on("GET", "v1/config/oss/certificate", false, r -> o("accessKeyId", "local-key-" + (r.user == null ? "anon" : r.user.uuid()),
                "accessKeySecret", UUID.randomUUID().toString(), "securityToken", UUID.randomUUID().toString(), "endPoint", url(),
                "expirationTime", System.currentTimeMillis() + HOUR, "buckName", s(st.config, "bucket"),
                "privateBuckName", s(st.config, "privateBucket"), "regionId", "local"));
        // courses
        on("GET", "v1/course/courseColumn/list", false, r -> st.list("columns"));
        on("GET", "v1/tag/list/(\\d+)", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.list("tags")) if (i(t, "type") == r.argInt(1)) a.add(o("id", i(t, "id"), "name", s(t, "name")));
            return a;
        });
        on("GET", "v1/course/secretBoot/list", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.list("books")) {
                if ("true".equals(r.q("isIndexShow")) && !b(x, "indexShow")) continue;
                JsonObject m = st.mentor(s(x, "mentorUuid")), y = x.deepCopy();
                y.addProperty("mentorName", s(m, "mentorName"));
                y.addProperty("mentorPicture", s(m, "mentorPictureUrl"));
                y.addProperty("mentorTeamName", s(m, "mentorName") + "团队");
                y.addProperty("mentorTeamPicture", s(m, "mentorTeamPicture"));
                y.addProperty("weChat", s(m, "wxAccount"));
                a.add(y);
            }
            return a;
        });
        on("GET", "v1/course/front/wx", false, r -> {
            JsonObject m = st.list("mentors").get(0);
            for (JsonObject x : st.list("mentors")) if (r.q("projectCateId") != null && r.q("projectCateId").equals(s(x, "projectCateId"))) m = x;
            return o("mentorUuid", s(m, "mentorUuid"), "mentorName", s(m, "mentorName"), "mentorPicture", s(m, "mentorPictureUrl"),
                    "mentorPictureUrl", s(m, "mentorPictureUrl"), "wxAccount", s(m, "wxAccount"));
        });
        on("POST", "v1/course/columnCourse", false, r -> o("list", page(courses(r), r.bi("pageIndex", 1), r.bi("pageSize", 10))));
        on("POST", "v1/course/courseCollection", false, r -> pager(courses(r), r.bi("pageIndex", 1), r.bi("pageSize", 10)));
        on("GET", "v1/course/detail/(\\d+)", false, r -> st.detail(need(st.course(r.argInt(1)), "课程"), r.user));
        on("GET", "v1/course/introduce/(\\d+)", false, r -> o("content", s(need(st.course(r.argInt(1)), "课程"), "introduce")));
        on("GET", "v1/course/history/(\\d+)", false, r -> {
            JsonObject c = need(st.course(r.argInt(1)), "课程"), best = null;
            if (r.user != null)
                for (JsonObject cat : arr(c, "catalogues")) {
                    Long t = r.user.history.get(i(cat, "id"));
                    if (t != null && (best == null || t > l(best, "throughTime"))) best = o("id", i(cat, "id"), "courseType", i(c, "type"), "throughTime", t);
                }
            return best;
        });
        on("GET", "v1/course/getUrl/(\\d+)", false, r -> o("url", st.media(learn(r, "收听").get("id").getAsInt())));
        on("GET", "v1/course/content/(\\d+)", false, r -> {
            JsonObject cat = learn(r, "阅读");
            return o("content", s(cat, "content") != null ? s(cat, "content") : "<p>" + s(cat, "infoTitle") + "</p><p>" + s(cat, "info") + "</p>");
        });
        on("PUT", "v1/course/collect/option", true, r -> {
            int id = need(st.cats.get(r.bi("courseTypeInfoId", 0)), "内容").get("id").getAsInt();
            if (r.bi("optionType", 1) == 1) r.user.collects.add(id); else r.user.collects.remove(id);
            return null;
        });
        on("GET", "v1/course/collect/list", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (int id : r.user.collects) all.add(0, st.catItem(st.cats.get(id), r.user));
            return o("list", page(all, r.qi("pageIndex", 1), r.qi("pageSize", 10)));
        });
        on("POST", "v1/course/praise", true, r -> { praise(r.user, r.bi("courseTypeInfoId", 0), true); return null; });
        on("DELETE", "v1/course/praise/(\\d+)", true, r -> { praise(r.user, r.argInt(1), false); return null; });
        on("POST", "v1/course/review", true, r -> {
            JsonObject cat = need(st.cats.get(r.bi("courseTypeInfoId", 0)), "内容");
            if (r.bs("content") == null || r.bs("content").trim().isEmpty()) throw fail("评论内容不能为空");
            JsonObject v = o("id", ++st.seq, "courseTypeInfoId", i(cat, "id"), "courseUuid", s(st.course(i(cat, "id")), "courseUuid"),
                    "content", r.bs("content").trim(), "userName", s(r.user.p, "name"), "headUrl", s(r.user.p, "headUrl"),
                    "reviewTime", System.currentTimeMillis());
            st.reviews.add(0, v);
            return v;
        });
        on("GET", "v1/course/review/list", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject v : st.reviews) if (i(v, "courseTypeInfoId") == r.qi("courseTypeInfoId", 0)) all.add(v);
            return pager(all, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        on("POST", "v1/course/poster", false, r -> url() + "/img/poster-course-" + s(need(st.find("courses", "courseUuid", r.bs("courseUuid")), "课程"), "courseUuid") + ".png");
        on("GET", "v1/course/myCourseList", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : st.list("courses")) if (st.bought(r.user, s(c, "courseUuid"))) all.add(st.courseItem(c, r.user));
            return o("list", page(all, r.qi("pageIndex", 1), r.qi("pageSize", 10)));
        });
        on("GET", "v1/course/myHistoryList", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (int id : r.user.history.keySet()) {
                JsonObject item = st.catItem(st.cats.get(id), r.user);
                // type 1: play history (played through /course/getUrl), 2: reading history (read through /course/content).
                if (r.qi("type", 0) <= 0 || r.user.historyKind.getOrDefault(id, 0) == r.qi("type", 0)) all.add(item);
            }
            all.sort((a, b) -> Long.compare(l(b, "historyTime"), l(a, "historyTime")));
            return o("list", page(all, r.qi("pageIndex", 1), r.qi("pageSize", 10)));
        });
        on("DELETE", "v1/course/myHistoryList/delete/(\\d+)", true, r -> {
            if (r.argInt(1) == 0) r.user.history.clear(); else r.user.history.remove(r.argInt(1));
            return null;
        });
        // community
        on("GET", "v1/dynamic/list", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            int type = r.qi("type", 1);
            for (JsonObject p : newest(type == 3 ? myPosts(r.user) : st.list("posts")))
                if (type != 2 || r.user != null && r.user.follows.contains(s(p, "mentorUuid"))) all.add(st.post(p, r.user));
            return page(all, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        on("PUT", "v1/dynamic/praise/(\\d+)", true, r -> { praisePost(r.user, r.argInt(1), true); return null; });
        on("DELETE", "v1/dynamic/praise/cancel/(\\d+)", true, r -> { praisePost(r.user, r.argInt(1), false); return null; });
        on("POST", "v1/dynamic/comment", true, r -> {
            JsonObject p = need(st.find("posts", "id", r.bi("dynamicId", 0)), "动态");
            if (r.bs("content") == null || r.bs("content").trim().isEmpty()) throw fail("评论内容不能为空");
            JsonObject c = o("id", ++st.seq, "content", r.bs("content").trim(), "userName", s(r.user.p, "name"),
                    "userIcon", s(r.user.p, "headUrl"), "userUuid", r.user.uuid(), "createTime", System.currentTimeMillis());
            for (JsonObject x : arr(p, "comments"))
                if (i(x, "id") == r.bi("replyCommentId", 0)) { c.addProperty("replyUserName", s(x, "userName")); c.addProperty("replyUserUuid", s(x, "userUuid")); }
            p.getAsJsonArray("comments").add(c);
            return st.postComment(c, i(p, "id"));
        });
        on("GET", "v1/dynamic/comment/list/(\\d+)", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : newest(arr(need(st.find("posts", "id", r.argInt(1)), "动态"), "comments"))) all.add(st.postComment(c, r.argInt(1)));
            return page(all, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        // lives and mentors
        on("GET", "v2/live/list", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject l : st.list("lives"))
                if (!"true".equals(r.q("isSubscript")) || r.user != null && r.user.subs.contains(i(l, "id"))) all.add(st.live(l, r.user));
            all.sort((a, c) -> Long.compare(l(a, "startTime"), l(c, "startTime")));
            return o("list", page(all, r.qi("pageIndex", 1), r.qi("pageSize", 10)), "total", all.size(), "hasPreviousPage", r.qi("pageIndex", 1) > 1);
        });
        on("GET", "v2/live/list/lastThreeDays", false, r -> {
            Map<String, JsonObject> days = new TreeMap<>();
            Calendar c = Calendar.getInstance();
            long now = System.currentTimeMillis();
            for (JsonObject l : st.list("lives")) {
                long t = l(l, "startTime");
                if (b(l, "record") || l(l, "endTime") < now || t > now + 3 * 24 * HOUR) continue;
                c.setTimeInMillis(Math.max(t, now));
                c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
                JsonObject day = days.computeIfAbsent(String.valueOf(c.getTimeInMillis()), k -> o("date", c.getTimeInMillis(), "liveList", new JsonArray()));
                day.getAsJsonArray("liveList").add(st.live(l, r.user));
            }
            return days.values();
        });
        on("GET", "v2/live/subscript/(\\d+)", true, r -> r.user.subs.add(need(st.find("lives", "id", r.argInt(1)), "直播").get("id").getAsInt()));
        on("DELETE", "v1/live/unSubscript/(\\d+)", true, r -> r.user.subs.remove(r.argInt(1)));
        on("GET", "v2/live/plan/info/password", false, r -> st.live(need(st.find("lives", "id", r.q("planId")), "直播"), r.user));
        on("GET", "v3/live/token", true, r -> o("appId", s(st.config, "agoraAppId"), "roomName", r.q("roomName"),
                "token", Integer.toHexString((r.q("roomName") + r.user.uuid()).hashCode()), "uid", r.user.uuid()));
        on("GET", "v2/live/room/filter/list", false, r -> st.config.get("filterWords"));
        on("GET", "v2/live/room/history/(\\d+)", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : st.chats)
                if (r.arg(1).equals(s(m, "roomId"))) { JsonObject x = m.deepCopy(); if (!x.has("time")) x.addProperty("time", l(m, "createTime")); all.add(0, x); }
            return all;
        });
        on("GET", "v2/live/room/forbidden/(\\d+)", true, r -> o("forbidden", st.muted.getOrDefault(r.arg(1), Collections.emptySet()).contains(r.user.uuid()),
                "allForbidden", st.allMuted.contains(r.arg(1)), "kick", st.kicked.contains(r.arg(1) + "/" + r.user.uuid())));
        on("POST", "v2/live/poster", false, r -> url() + "/img/poster-live-" + need(st.find("lives", "id", r.bi("liveRoomId", 0)), "直播").get("id") + ".png");
        on("GET", "v1/live/mentor/detail/(.+)", false, r -> st.mentorMode(need(st.mentor(r.arg(1)), "导师"), r.user));
        on("GET", "v1/live/mentor/doAttention/(.+)", true, r -> { follow(r.user, r.arg(1), true); return null; });
        on("DELETE", "v1/live/mentor/doUnAttention/(.+)", true, r -> { follow(r.user, r.arg(1), false); return null; });
        on("GET", "v1/live/mentor/attentionList", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (String m : r.user.follows) all.add(st.mentorMode(st.mentor(m), r.user));
            return pager(all, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        // help centre
        on("GET", "v1/help/overview", false, r -> {
            JsonArray hot = new JsonArray();
            for (JsonObject t : st.list("topics")) if (b(t, "marrow") && hot.size() < 2) hot.add(st.topic(t));
            return o("helpCount", st.list("questions").size(), "labelList", st.labels(), "newsList", st.news(), "topicList", hot);
        });
        on("GET", "v1/help/category", false, r -> {
            JsonArray cats = new JsonArray();
            for (JsonObject c : st.list("categories")) {
                JsonArray labels = new JsonArray(), topics = new JsonArray();
                for (JsonElement x : st.labels()) if (i(x.getAsJsonObject(), "categoryId") == i(c, "id")) labels.add(x);
                for (JsonObject t : st.list("topics"))
                    for (JsonElement x : labels) if (i(t, "labelId") == i(x.getAsJsonObject(), "id")) topics.add(st.topic(t));
                cats.add(o("name", s(c, "name"), "labelList", labels, "feelingTopic", topics));
            }
            return o("categoryList", cats, "newsList", st.news(), "helpCount", st.list("questions").size());
        });
        on("GET", "v1/help/label", false, r -> st.labels());
        on("GET", "v1/help/topic/list", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.list("topics")) if (i(t, "labelId") == r.qi("labelId", 0)) a.add(st.topic(t));
            return a;
        });
        on("GET", "v1/help/question", false, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : newest(st.list("questions")))
                if (i(q, "topicId") == r.qi("topicId", 0) && s(q, "reply") != null) all.add(st.question(q));
            return pager(all, r.qi("pageIndex", 1), r.qi("pageSize", 10));
        });
        on("POST", "v1/help/question", true, r -> {
            String text = r.bs("questionTitle") != null && !r.bs("questionTitle").isEmpty() ? r.bs("questionTitle") : r.bs("detail");
            if (text == null || text.trim().isEmpty()) throw fail("请填写问题");
            // The asker's own title stands for the topic's; the question is what the asker describes.
            String detail = r.bs("detail") != null && !r.bs("detail").trim().isEmpty() ? r.bs("detail") : text;
            JsonObject q = o("id", ++st.seq, "topicId", r.bi("topicId", 0), "title", r.bs("questionTitle"), "question", detail, "detail", r.bs("detail"),
                    "picture", fileUrl(r.bs("picture")), "income", r.bi("income", 0), "labelName", r.bs("labelName"), "userUuid", r.user.uuid(),
                    "user", s(r.user.p, "name"), "userHead", s(r.user.p, "headUrl"), "createTime", System.currentTimeMillis());
            st.seed.getAsJsonArray("questions").add(q);
            return st.question(q);
        });
        on("GET", "v1/help/question/mine", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : newest(st.list("questions"))) if (r.user.uuid().equals(s(q, "userUuid"))) all.add(st.question(q));
            return all;
        });
        // chat scripts
        on("POST", "v1/love/theme", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.list("themes")) a.add(o("themeTitle", s(t, "themeTitle"), "themeName", s(t, "themeName"), "sceneInfoList", e(t, "scenes")));
            return a;
        });
        on("GET", "v1/love/dialog/count", false, r -> {
            int today = 0;
            for (JsonObject d : st.list("dialogs")) if (today(l(d, "createTime"))) today++;
            return o("todayCount", today, "totalCount", st.list("dialogs").size());
        });
        on("POST", "v1/love/dialog/search", false, r -> {
            boolean buy = st.bought(r.user, "LOVE");
            String day = String.valueOf(System.currentTimeMillis() / (24 * HOUR));
            int n = r.user == null ? 1 : r.user.searches.merge(day, 1, Integer::sum);
            boolean beyond = !buy && n > i(st.config, "freeSearches");
            JsonArray hits = new JsonArray();
            String key = r.bs("searchKey") == null ? "" : r.bs("searchKey");
            if (!beyond)
                for (JsonObject d : st.list("dialogs"))
                    if ((!r.body.has("sceneId") || i(d, "sceneId") == r.bi("sceneId", 0))
                            && (s(d, "dialogName").contains(key) || lines(d).contains(key))) hits.add(dialog(d));
            return o("isBuy", buy, "isBeyondNum", beyond, "data", hits);
        });
        on("POST", "v1/love/dialog/(\\d+)", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : st.list("dialogs")) if (i(d, "sceneId") == r.argInt(1)) a.add(dialog(d));
            return a;
        });
        on("GET", "v1/paidService/isBuy/(\\w+)", false, r -> o("isBuy", st.bought(r.user, r.arg(1)), "isBeyondNum", false, "data", new JsonArray()));
        // orders and pay (orders stay unpaid here)
        on("POST", "v1/pay", true, r -> {
            JsonObject x = payable(r);
            int channel = r.bi("payWay", 1) == 0 ? 1 : r.bi("payWay", 1);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return o("payChannel", channel, "orderId", s(x, "orderUuid"), "payNo", s(x, "orderUuid"), "appId", s(st.config, "wxAppId"),
                    "prePayId", "prepay-" + s(x, "orderUuid"), "packageStr", "Sign=WXPay", "timestamp", System.currentTimeMillis() / 1000,
                    "nonceStr", nonce, "signType", "MD5", "paySign", Integer.toHexString((s(x, "orderUuid") + nonce).hashCode()), "needPay", true,
                    "mwebUrl", url() + "/wap/pay/" + s(x, "orderUuid"));
        });
        on("POST", "v1/pay/wap", true, r -> o("wapUrl", url() + "/wap/pay/" + s(payable(r), "orderUuid")));
        on("GET", "v1/order/list", true, r -> {
            List<JsonObject> all = new ArrayList<>();
            int want = "paid".equals(r.q("orderStatus")) ? 1 : 0;
            for (JsonObject x : st.orders) if (r.user.uuid().equals(s(x, "userUuid")) && i(x, "orderStatus") == want) all.add(0, x);
            return all;
        });
        on("GET", "v1/order/search/pay/result", true, r -> {
            boolean paid = st.bought(r.user, String.valueOf(r.q("courseUuid")));
            return o("result", paid ? 1 : 0, "openGuidance", paid ? 1 : 0, "guidanceTitle", paid ? "购买成功" : "未支付",
                    "guidanceMemo", paid ? "添加导师微信领取服务" : "订单尚未支付", "guidanceQrUrl", url() + "/img/qr-" + r.q("courseUuid") + ".png");
        });
        // An appraisal of one of the user's paid orders; the order then counts as appraised (isContent).
        on("POST", "v1/order/appraisal", true, r -> {
            JsonObject x = st.order(r.bs("orderUuid"));
            if (x == null || !r.user.uuid().equals(s(x, "userUuid"))) throw new ApiError(404, "订单不存在");
            if (i(x, "orderStatus") != 1 || b(x, "isContent")) throw fail(i(x, "orderStatus") != 1 ? "订单未支付" : "订单已评价");
            x.add("appraisal", r.body.deepCopy());
            x.addProperty("isContent", true);
            return null;
        });
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(store.codes.get(phone))) throw new ApiError(1002, "验证码错误");
        store.codes.remove(phone);
    }

    // An uploaded object key (what the app's OSS upload hands back) as a URL this server serves.
    private String fileUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key;
        String k = key.startsWith("/") ? key.substring(1) : key, bucket = s(store.config, "bucket");
        return url() + "/" + (k.startsWith(bucket + "/") ? k : bucket + "/" + k);
    }

    // Reading or playing an item: checks access, counts the read and writes the user's history.
    private JsonObject learn(Req r, String verb) {
        JsonObject cat = need(store.cats.get(r.argInt(1)), "内容");
        if (!store.open(cat, r.user)) throw new ApiError(403, "购买后可" + verb);
        cat.addProperty("reads", i(cat, "reads") + 1);
        if (r.user != null) { r.user.history.remove(i(cat, "id")); r.user.history.put(i(cat, "id"), System.currentTimeMillis()); }
        if (r.user != null) r.user.historyKind.put(i(cat, "id"), verb.equals("收听") ? 1 : 2);
        return cat;
    }

    // Filters of /course/columnCourse and /course/courseCollection.
    private List<JsonObject> courses(Req r) {
        Set<String> types = new HashSet<>(), exclude = new HashSet<>();
        if (r.body.has("types") && !r.body.get("types").isJsonNull()) for (String t : r.bs("types").split(",")) if (!t.trim().isEmpty()) types.add(t.trim());
        if (r.body.has("excludeCourseUuid") && r.body.get("excludeCourseUuid").isJsonArray())
            for (JsonElement x : r.body.getAsJsonArray("excludeCourseUuid")) exclude.add(x.getAsString());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : store.list("courses")) {
            if (r.bi("columnId", -1) > 0 && i(c, "columnId") != r.bi("columnId", -1)) continue;
            if (r.bi("tagId", -1) > 0 && !e(c, "tags").getAsJsonArray().contains(new com.google.gson.JsonPrimitive(r.bi("tagId", -1)))) continue;
            if (r.bs("mentorUuid") != null && !r.bs("mentorUuid").equals(s(c, "mentorUuid"))) continue;
            if (!types.isEmpty() && !types.contains(String.valueOf(i(c, "type"))) || exclude.contains(s(c, "courseUuid"))) continue;
            all.add(store.courseItem(c, r.user));
        }
        int order = r.bi("orderByType", 2);
        all.sort(order == 1 ? Comparator.comparingInt(x -> i(x, "id"))
                : order == 3 ? (a, b) -> i(b, "readCount") - i(a, "readCount") : (a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        return all;
    }

    private List<JsonObject> myPosts(Store.User u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : store.list("posts")) if (u != null && u.uuid().equals(s(p, "userUuid"))) r.add(p);
        return r;
    }

    private List<JsonObject> teamMessages(String teamUuid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : newest(store.list("messages"))) if (Objects.equals(teamUuid, s(x, "teamUuid"))) r.add(x);
        return r;
    }

    // A page of a thread, newest first as pages go, but oldest first within the page, as a chat reads.
    static JsonObject chatPage(List<JsonObject> newestFirst, int pageIndex, int pageSize) {
        JsonObject p = pager(newestFirst, pageIndex, pageSize);
        JsonArray list = p.getAsJsonArray("list"), reversed = new JsonArray();
        for (int k = list.size() - 1; k >= 0; k--) reversed.add(list.get(k));
        p.add("list", reversed);
        return p;
    }

    static List<JsonObject> newest(List<JsonObject> in) {
        List<JsonObject> r = new ArrayList<>(in);
        r.sort((a, b) -> Long.compare(l(b, "createTime"), l(a, "createTime")));
        return r;
    }

    private JsonObject dialog(JsonObject d) {
        String scene = null;
        for (JsonObject t : store.list("themes")) for (JsonObject x : arr(t, "scenes")) if (i(x, "sceneId") == i(d, "sceneId")) scene = s(x, "sceneName");
        return o("sceneName", scene, "dialogName", s(d, "dialogName"), "dialogContent", d.get("dialogContent").toString());
    }

    // A dialog's lines ({content, sex}, sex 1 the user's own line) as text; the app gets them as the JSON text of the list.
    static String lines(JsonObject d) {
        StringBuilder b = new StringBuilder();
        for (JsonObject x : arr(d, "dialogContent")) b.append(s(x, "content")).append('\n');
        return b.toString();
    }

    private void praise(Store.User u, int id, boolean on) {
        JsonObject cat = need(store.cats.get(id), "内容");
        if (on ? u.praises.add(id) : u.praises.remove(id)) cat.addProperty("praiseCount", i(cat, "praiseCount") + (on ? 1 : -1));
    }

    private void praisePost(Store.User u, int id, boolean on) {
        JsonObject p = need(store.find("posts", "id", id), "动态");
        if (on ? u.postPraises.add(id) : u.postPraises.remove(id)) p.addProperty("likeCount", i(p, "likeCount") + (on ? 1 : -1));
    }

    private void follow(Store.User u, String mentorUuid, boolean on) {
        JsonObject m = need(store.mentor(mentorUuid), "导师");
        if (on ? u.follows.add(mentorUuid) : u.follows.remove(mentorUuid)) m.addProperty("attentionCount", i(m, "attentionCount") + (on ? 1 : -1));
    }

    // The order a /pay or /pay/wap call pays: the named unpaid order, or a new unpaid one for the course or service.
    private JsonObject payable(Req r) {
        if (r.bs("orderUuid") != null && !r.bs("orderUuid").isEmpty()) {
            JsonObject x = store.order(r.bs("orderUuid"));
            if (x == null || !r.user.uuid().equals(s(x, "userUuid"))) throw new ApiError(404, "订单不存在");
            if (i(x, "orderStatus") == 1) throw fail("订单已支付");
            x.addProperty("payWay", r.bi("payWay", 1));
            return x;
        }
        JsonObject c = need(store.product(r.bs("courseUuid")), "课程");
        if (store.bought(r.user, s(c, "courseUuid"))) throw fail("已购买");
        long now = System.currentTimeMillis();
        double price = d(c, "depositPrice") > 0 ? d(c, "depositPrice") : d(c, "price");
        JsonObject x = o("orderUuid", "YG" + (++store.seq), "userUuid", r.user.uuid(), "courseUuid", s(c, "courseUuid"),
                "courseName", s(c, "courseName"), "coverUrl", s(c, "cover"), "courseType", i(c, "type"), "coursePrice", d(c, "price"), "mentorTeamUuid", s(c, "mentorUuid"),
                "orderPrice", price, "actualPayPrice", 0, "orderStatus", 0, "payWay", r.bi("payWay", 1), "payType", 1,
                "courseProgress", 0, "isContent", false, "createTime", iso(now), "updateTime", iso(now));
        store.orders.add(x);
        return x;
    }

    static int compare(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length && x[k].matches("\\d+") ? Integer.parseInt(x[k]) : 0, q = k < y.length && y[k].matches("\\d+") ? Integer.parseInt(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---- chat socket: frames are LivingChatRoomMessageMode JSON ({roomId, event, data: ChatMessageBody JSON, online_count}).
    final class Chat extends WebSocketListener {
        String room, uuid;

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (store) {
                JsonObject f = JsonParser.parseString(text).getAsJsonObject();
                JsonObject body = s(f, "data") == null ? new JsonObject() : JsonParser.parseString(s(f, "data")).getAsJsonObject();
                if ("join".equals(s(f, "event"))) {
                    leave(ws);
                    room = s(f, "roomId");
                    uuid = s(body, "uuid");
                    if (s(body, "name") == null || s(body, "name").isEmpty()) body.addProperty("name", "游客");
                    rooms.computeIfAbsent(room, k -> new LinkedHashMap<>()).put(ws, this);
                    broadcast(room, "join", body);
                    if (!store.muted.getOrDefault(room, Collections.emptySet()).isEmpty() || store.allMuted.contains(room))
                        ws.send(frame(room, "muted", mutedBody(room)));
                } else if ("send_message".equals(s(f, "event"))) {
                    String r = room != null ? room : s(f, "roomId");
                    // Muting stops chat text (type 1); likes (6) and WeChat notices (5) still go through.
                    if (i(body, "message_type") == 1 && (store.allMuted.contains(r) || store.muted.getOrDefault(r, Collections.emptySet()).contains(s(body, "uuid")))) return;
                    body.addProperty("time", System.currentTimeMillis());
                    if (i(body, "message_type") == 1) { JsonObject h = body.deepCopy(); h.addProperty("roomId", r); store.chats.add(h); }
                    JsonObject live = store.find("lives", "id", r);
                    if (i(body, "message_type") == 6 && live != null) live.addProperty("initLikeCount", l(live, "initLikeCount") + 1);
                    broadcast(r, "send_message", body);
                }
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            synchronized (store) { leave(ws); }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            synchronized (store) { leave(ws); }
        }

        void leave(WebSocket ws) {
            Map<WebSocket, Chat> m = room == null ? null : rooms.get(room);
            if (m == null || m.remove(ws) == null) return;
            broadcast(room, "exit", o("uuid", uuid, "message_type", -1));
        }
    }

    private String frame(String room, String event, JsonObject body) {
        Map<WebSocket, Chat> m = rooms.getOrDefault(room, Collections.emptyMap());
        return o("roomId", room, "event", event, "data", body.toString(), "online_count", m.size()).toString();
    }

    private void broadcast(String room, String event, JsonObject body) {
        String f = frame(room, event, body);
        for (WebSocket ws : new ArrayList<>(rooms.getOrDefault(room, Collections.emptyMap()).keySet())) ws.send(f);
    }

    private JsonObject mutedBody(String room) {
        return o("muted_uuid", store.muted.getOrDefault(room, Collections.emptySet()), "all_muted", store.allMuted.contains(room) ? 1 : 0,
                "message_type", -1);
    }
}
