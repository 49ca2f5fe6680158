/*
 * Runs real OkGo requests against a local MockWebServer and records what ServerModeCallback passes
 * on. get collects the body, the exception and whether delivery ran on the main looper. It returns
 * once onFinish has run. answer queues one canned response and requests it. The tests cover the
 * common token, deviceType and audit values on the request, delivery on the main thread, a refusal
 * carrying its code and message, HTTP errors, unparseable bodies and an unreachable server.
 * Failures are checked by the toast they leave.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.base.BaseServerMode;

import net.gardanex.CodeException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The network layer's rules: ServerModeCallback's branches and OkGo's common params, headers and delivery. */
public class ServerModeCallbackTest extends AppTestBase {
    private final MockWebServer web = new MockWebServer();
    private String token;

    /** What one request handed to its callback, and on which thread. */
    static final class Result {
        BaseServerMode<String> body;
        Throwable error;
        boolean onMain, done;
    }

    @Before
    public void startWeb() throws Exception {
        web.start();
        // The common token header is global OkGo state, so it is saved here. stopWeb puts it back,
        // or removes it if it was absent, so initOkGo in one test cannot leak into others.
        token = OkGo.getInstance().getCommonHeaders().headersMap.get("token");
    }

    @After
    public void stopWeb() throws Exception {
        web.shutdown();
        if (token == null) {
            OkGo.getInstance().getCommonHeaders().headersMap.remove("token");
        } else {
            OkGo.getInstance().getCommonHeaders().headersMap.put("token", token);
        }
    }

    private Result get(String url) {
        Result r = new Result();
        OkGo.<BaseServerMode<String>>get(url).execute(new ServerModeCallback<BaseServerMode<String>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<String>> response) {
                r.body = response.body();
                r.onMain = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<BaseServerMode<String>> response) {
                // super.onError is kept so the base callback's error handling still runs; the
                // tests check the toasts it leaves.
                super.onError(response);
                r.error = response.getException();
                r.onMain = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after onSuccess or onError, so the fields are filled by the
                // time get sees done.
                r.done = true;
            }
        });
        waitFor(() -> r.done);
        return r;
    }

    private Result answer(MockResponse response) {
        web.enqueue(response);
        return get(web.url("/x").toString());
    }

    @Test
    public void successCarriesCommonParamsAndHeadersAndArrivesOnMain() throws Exception {
        HttpManager.getInstance().initOkGo("tk-i7");
        OkGo.getInstance().getCommonParams().put("audit", "0");
        web.enqueue(new MockResponse().setBody("{\"isSuccess\":true,\"errorCode\":0,\"resultMsg\":\"ok\",\"data\":\"hello\"}"));
        Result r = new Result();
        // Sets done in onSuccess instead of using get, because get would block, and the test must
        // inspect the request and the undelivered result first.
        OkGo.<BaseServerMode<String>>get(web.url("/x").toString()).execute(new ServerModeCallback<BaseServerMode<String>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<String>> response) {
                r.body = response.body();
                r.onMain = Looper.myLooper() == Looper.getMainLooper();
                r.done = true;
            }
        });
        RecordedRequest sent = web.takeRequest();
        assertEquals("tk-i7", sent.getHeader("token"));
        assertEquals("app", sent.getHeader("deviceType"));
        assertEquals("0", sent.getRequestUrl().queryParameter("audit"));
        // The answer waits for the main looper.
        Thread.sleep(300);
        assertFalse(r.done);
        waitFor(() -> r.done);
        assertTrue(r.onMain);
        assertEquals("hello", r.body.getData());
    }

    @Test
    public void serverRefusalShowsItsMessage() {
        Result r = answer(new MockResponse().setBody("{\"isSuccess\":false,\"errorCode\":1005,\"resultMsg\":\"次数已用完\"}"));
        assertNull(r.body);
        // The errorCode from the body comes back as the CodeException's code, and resultMsg
        // becomes the toast.
        assertEquals(1005, ((CodeException) r.error).getCode());
        assertTrue(r.onMain);
        assertEquals("次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorsNoConnectionAndBadBodies() throws Exception {
        answer(new MockResponse().setResponseCode(404));
        assertEquals("network error! http response code is 404 or 5xx!", ShadowToast.getTextOfLatestToast());
        // Resetting between cases makes each assertion see the toast from its own request, not the
        // identical text from the previous one.
        ShadowToast.reset();
        // A 5xx status counts as an error even with a body that claims success.
        answer(new MockResponse().setResponseCode(503).setBody("{\"isSuccess\":true}"));
        assertEquals("network error! http response code is 404 or 5xx!", ShadowToast.getTextOfLatestToast());

        // An HTML body and a literal null both end in the generic unknown-error toast.
        answer(new MockResponse().setBody("<html>busy</html>"));
        assertEquals("Unknown Error", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        answer(new MockResponse().setBody("null"));
        assertEquals("Unknown Error", ShadowToast.getTextOfLatestToast());

        String gone = web.url("/x").toString();
        // Shutting down after taking the URL leaves nothing listening there, so the request fails
        // to connect.
        web.shutdown();
        get(gone);
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }
}
