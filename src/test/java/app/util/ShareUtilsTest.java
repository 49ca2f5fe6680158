package app.util;

import static org.junit.Assert.assertNull;

import cn.sharesdk.framework.Platform;

import com.rennevio.ygproject.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** U3: the share service's answer (done, error, cancel) reaches ShareUtils' listener, which only logs it (logging is off). */
public class ShareUtilsTest extends AppTestBase {

    @Test
    public void shareResultsAreTakenQuietly() {
        String url = server.url() + "/share/course/c1";
        ShareUtils.shareToWechat("课程", "简介", "", url);
        Platform.nextError = new IllegalStateException("WeChat not installed");
        ShareUtils.shareToWechatFriends("课程", "简介", "", url);
        Platform.nextCancel = true;
        ShareUtils.shareToWechatMoments("课程", "简介", "", url);
        settle(100);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
