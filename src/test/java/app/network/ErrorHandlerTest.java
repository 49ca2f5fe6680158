/*
 * Signs in, then removes the token from the server store, so the next authenticated request from
 * the hobbies screen is refused. The test expects four results: a login screen started with
 * FLAG_ACTIVITY_NEW_TASK, the expiry toast, an empty stored token and App.loggedIn cleared.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;

import app.util.MmkvStore;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.activity.HobbiesSettingActivity;
import com.rennevio.ygproject.activity.WeChatLoginActivity;
import com.rennevio.ygproject.mode.UseSettingRequestMode;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A request refused with 401 clears the stored login and opens the login page. */
public class ErrorHandlerTest extends AppTestBase {

    @Test
    public void expiredLoginOpensLogin() throws Exception {
        signIn("13700000075");
        // The server has forgotten this token.
        server.store().tokens.remove(MmkvStore.getInstance().getString("app_token"));
        HobbiesSettingActivity a = launch(HobbiesSettingActivity.class,
                new Intent().putExtra("user_info_update", new UseSettingRequestMode()));
        // Choosing a hobby and pressing confirm is what sends the request.
        a.mBinding.settingImage01.performClick();
        a.mBinding.chooseToMain.performClick();
        Intent[] next = new Intent[1];
        // The login intent follows the refused response, so the test waits for it rather than
        // reading it right after the click.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(WeChatLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(MmkvStore.getInstance().getString("app_token")));
        assertFalse(App.loggedIn);
    }
}
