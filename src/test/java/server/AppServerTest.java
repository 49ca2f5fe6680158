package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.*;

// Rules of the server stand-in that jobs rest on.
public class AppServerTest {
    private final OkHttpClient client = new OkHttpClient();
    private AppServer server;

    @Before
    public void setUp() throws Exception { server = AppServer.start(); }

    @After
    public void tearDown() throws Exception { server.shutdown(); }

    private Response call(String method, String path, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + "/app/api/app/v1" + path);
        if (token != null) b.header("token", token);
        b.method(method, json == null ? null : RequestBody.create(MediaType.get("application/json"), json));
        return client.newCall(b.build()).execute();
    }

    private JsonObject json(String method, String path, String token, String body) throws Exception {
        try (Response r = call(method, path, token, body)) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private String login(String phone) throws Exception {
        json("GET", "/account/login/sendMsgCode/" + phone, null, null);
        String body = "{\"deviceType\":\"app\",\"phone\":\"" + phone + "\",\"msgCode\":\"" + server.smsCode(phone) + "\"}";
        return json("POST", "/account/login", null, body).getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        json("GET", "/account/login/sendMsgCode/13800000000", null, null);
        String code = server.smsCode("13800000000");
        String wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject r = json("POST", "/account/login", null, "{\"phone\":\"13800000000\",\"msgCode\":\"" + wrong + "\"}");
        assertFalse(r.get("isSuccess").getAsBoolean());
        assertEquals(1002, r.get("errorCode").getAsInt());
        assertEquals("验证码错误", r.get("resultMsg").getAsString());
        JsonObject ok = json("POST", "/account/login", null, "{\"phone\":\"13800000000\",\"msgCode\":\"" + code + "\"}");
        assertTrue(ok.get("isSuccess").getAsBoolean());
        assertTrue(ok.getAsJsonObject("data").get("newUser").getAsBoolean());
    }

    @Test
    public void coursesArePaged() throws Exception {
        String q = "{\"orderByType\":1,\"pageSize\":3,\"pageIndex\":%d}";
        assertEquals(3, json("POST", "/course/columnCourse", null, String.format(q, 1)).getAsJsonObject("data").getAsJsonArray("list").size());
        JsonObject third = json("POST", "/course/columnCourse", null, String.format(q, 3)).getAsJsonObject("data");
        assertEquals(2, third.getAsJsonArray("list").size());
        assertEquals(7, third.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void collectShowsInNextList() throws Exception {
        String token = login("13900000000");
        assertEquals(0, json("GET", "/course/collect/list?pageIndex=1&pageSize=10", token, null).getAsJsonObject("data").getAsJsonArray("list").size());
        json("PUT", "/course/collect/option", token, "{\"courseTypeInfoId\":202,\"optionType\":1}");
        JsonObject item = json("GET", "/course/collect/list?pageIndex=1&pageSize=10", token, null).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(202, item.get("id").getAsInt());
        json("PUT", "/course/collect/option", token, "{\"courseTypeInfoId\":202,\"optionType\":2}");
        assertEquals(0, json("GET", "/course/collect/list?pageIndex=1&pageSize=10", token, null).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void unknownTokenGets401() throws Exception {
        try (Response r = call("GET", "/course/collect/list", "tk-unknown", null)) {
            assertEquals(401, r.code());
        }
    }
}
