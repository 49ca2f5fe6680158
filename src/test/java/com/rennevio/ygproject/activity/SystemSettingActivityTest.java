/*
 * Opens the settings screen as a signed-in user and covers logging out, deleting the account,
 * clearing the cache, the version number and the about page. signInSaved stores the login response
 * the way the login flow does and marks the agreement as accepted. The logout and delete tests
 * start MainActivity before settings so that a running Main exists to receive the intent that
 * settings starts. backToMain hands that intent to Main as a new intent, then waits until Main has
 * signed a visitor in. The test for deleting the account depends on the static App.isAudit flag,
 * which controls whether the delete row is shown.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.presenter.LoginPresenter;
import app.util.MmkvStore;

import com.google.gson.Gson;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.LoginResponseMode;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings: logging out, deleting the account, cache, version and about. */
public class SystemSettingActivityTest extends AppTestBase {

    private static void signInSaved(String phone) throws Exception {
        JSONObject user = signIn(phone);
        // Goes through LoginPresenter, so MMKV gets the same keys a real login writes, including
        // the phone number and app_token that the later checks read.
        new LoginPresenter().saveLoginResponse(new Gson().fromJson(user.toString(), LoginResponseMode.class));
        MmkvStore.getInstance().putBoolean("is_agreement", true);
    }

    /** Main, already running, gets the intent as its single task would, and signs a visitor in. */
    private static void backToMain(ActivityController<MainActivity> main, Intent started) {
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Both logging out and deleting the account send Main a login_state of 2, which makes it
        // perform a visitor login.
        assertEquals(2, started.getIntExtra("login_state", 0));
        // Delivers the intent to the running Main through onNewIntent instead of creating a second
        // instance.
        main.newIntent(started);
        waitFor(() -> MmkvStore.getInstance().getBoolean("is_visitor"));
    }

    @Test
    public void loggingOutClearsTheLoginAndMainSignsInAVisitor() throws Exception {
        signInSaved("13912140001");
        // the user has chosen a sex
        MmkvStore.getInstance().putInt("sex", 2);
        String token = MmkvStore.getInstance().getString("app_token");
        // Main is set up before settings, so it is already alive when settings starts the intent
        // for it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SystemSettingActivity settings = launch(SystemSettingActivity.class);
        settings.mBinding.loginOut.performClick();
        assertTrue(settings.isFinishing());
        assertEquals(null, MmkvStore.getInstance().getString("phone_number"));
        assertEquals(0, MmkvStore.getInstance().getInt("complete_progress"));
        assertEquals(0, MmkvStore.getInstance().getInt("sex"));
        backToMain(main, nextStarted());
        // A new token that belongs to a visitor record shows that a visitor login replaced the old
        // one.
        assertNotEquals(token, MmkvStore.getInstance().getString("app_token"));
        assertTrue(server.store().user(MmkvStore.getInstance().getString("app_token")).visitor);
        assertTrue(MmkvStore.getInstance().getString("user_name").startsWith("游客"));
    }

    @Test
    public void theAccountIsDeletedOnlyAfterAgreeing() throws Exception {
        signInSaved("13912140002");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SystemSettingActivity settings = launch(SystemSettingActivity.class);
        // Outside the store's review the row is hidden.
        assertEquals(View.GONE, settings.mBinding.destroyAccount.getVisibility());
        // Visibility is decided when the screen is created, so settings is launched again after
        // the static flag is set.
        App.isAudit = true;
        settings = launch(SystemSettingActivity.class);
        assertEquals(View.VISIBLE, settings.mBinding.destroyAccount.getVisibility());
        settings.mBinding.destroyAccount.performClick();
        DestroyAccountActivity destroy = (DestroyAccountActivity) follow(nextStarted());
        View button = destroy.findViewById(R.id.destroy_account_preform_destroy);
        // The delete button stays disabled until the agreement checkbox is checked.
        assertTrue(!button.isEnabled());
        ((CheckBox) destroy.findViewById(R.id.destroy_account_read_agree_cb)).setChecked(true);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(destroy.isFinishing());
        assertEquals(null, MmkvStore.getInstance().getString("phone_number"));
        backToMain(main, nextStarted());
    }

    @Test
    public void cacheVersionAndAbout() throws Exception {
        signInSaved("13912140003");
        SystemSettingActivity settings = launch(SystemSettingActivity.class);
        assertEquals("2.9", settings.mBinding.versionNumber.getText().toString());
        // The cache size is shown in megabytes before clearing and as "0KB" afterwards.
        assertTrue(settings.mBinding.cacheNumber.getText().toString().endsWith("M"));
        settings.mBinding.clearCacheText.performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", settings.mBinding.cacheNumber.getText().toString());
        settings.mBinding.aboutText.performClick();
        AboutActivity about = (AboutActivity) follow(nextStarted());
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于我们"));
        // Pressing the title bar's back icon finishes the about screen.
        about.mBinding.aboutToolBar.binding.titleBackIcon.performClick();
        assertTrue(about.isFinishing());
    }
}
