/*
 * Starts MainActivity through Robolectric against the test server and checks several flows: the
 * startup dialogs (consent, then the update offer with download and install), the bottom tabs for
 * visitors, signed-in users and App.isAudit, the invite that opens LiveRoomActivity and leaves a
 * floating view behind, and how new intents react to login_state 1, 2 and 3. agreed() stores
 * consent before each test. start() builds and resumes the activity. shown() finds the visible
 * fragment of a class. Home's content is read through HomeFragment.pagerAdapter and its first
 * page's adapter.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.fragment.main.HomeFragment;
import com.rennevio.ygproject.fragment.main.LiveFragment;
import com.rennevio.ygproject.fragment.main.MineFragment;
import com.rennevio.ygproject.mode.LiveMode;

import app.util.LiveRoomNavigator;
import app.util.MmkvStore;

import java.io.InputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    @Before
    public void agreed() {
        // Consent is stored up front so the privacy dialog does not hold up startup; the first-run
        // test removes it again.
        MmkvStore.getInstance().putBoolean("is_agreement", true);
        // The live-room reference is set through a static method, so it is reset here to keep a
        // room from an earlier test from carrying over.
        LiveRoomNavigator.setLiveRoomRef(null);
    }

    /**
     * setup() takes the activity through create, start and resume. settle(300) then lets startup
     * work finish before any assert. The controller is returned so tests can drive pause, resume
     * and newIntent.
     */
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        settle(300);
        return c;
    }

    private static <T> T shown(MainActivity main, Class<T> cls) {
        // Fragments of tabs switched away from stay in the manager but are hidden, so a match must
        // also be visible; null means no visible fragment of that class.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && !f.isHidden()) return cls.cast(f);
        }
        return null;
    }

    /** On first run the privacy dialog shows; agreeing stores the consent and goes on to the update check. */
    @Test
    public void firstRunAgreementLeadsToUpdateCheck() {
        // Without the stored consent this run behaves as a first run.
        MmkvStore.getInstance().remove("is_agreement");
        MainActivity main = start().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(agreement.findViewById(R.id.dialog_user_agreement_agree));
        agreement.findViewById(R.id.dialog_user_agreement_agree).performClick();
        assertTrue(MmkvStore.getInstance().getBoolean("is_agreement"));
        assertFalse(agreement.isShowing());
        // The next dialog comes only after the update check answers, so the test waits until the
        // latest dialog is no longer the consent one.
        waitFor(() -> ShadowDialog.getLatestDialog() != agreement);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("V3.0.0"));
    }

    /** The server's newer version is offered; "update now" downloads the apk and hands it to the installer. */
    @Test
    public void updateDownloadsAndInstallsApk() throws Exception {
        MainActivity main = start().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复已知问题"));
        // no progress until the download starts
        assertEquals(View.GONE, update.findViewById(R.id.show_down_load_apk_progress).getVisibility());
        update.findViewById(R.id.show_down_load_apk_update_now).performClick();
        Intent[] started = new Intent[1];
        // Other intents may start first, so the test waits for the ACTION_VIEW one, which carries
        // the apk.
        waitFor(() -> (started[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(started[0].getAction()));
        Intent install = started[0];
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the installer reads the apk through the app's content Uri
        try (InputStream apk = main.getContentResolver().openInputStream(install.getData())) {
            assertTrue(new String(apk.readAllBytes(), "UTF-8").contains("yg apk stand-in"));
        }
    }

    /** Tabs switch fragments; a visitor tapping mine is sent to login and comes back to the tab before. */
    @Test
    public void visitorTabsAndMineAsksLogin() throws Exception {
        asVisitor("i8-visitor-tabs");
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        // Community is the checked tab when the screen starts.
        assertTrue(((RadioButton) main.findViewById(R.id.navigation_community)).isChecked());
        main.findViewById(R.id.navigation_home).performClick();
        waitFor(() -> shown(main, HomeFragment.class) != null && shown(main, HomeFragment.class).pagerAdapter != null);
        assertEquals(3, shown(main, HomeFragment.class).pagerAdapter.getItemCount());
        main.findViewById(R.id.navigation_wroth_resource).performClick();
        assertNotNull(shown(main, com.rennevio.ygproject.fragment.main.NewWorthResourceFragment.class));
        main.findViewById(R.id.navigation_live).performClick();
        assertNotNull(shown(main, LiveFragment.class));
        // Switching tabs hides home rather than leaving it visible next to live.
        assertNull(shown(main, HomeFragment.class));
        main.findViewById(R.id.navigation_home).performClick();
        // Drops one pending started intent, if there is one, so the next read gets the intent
        // started by the mine tap.
        nextStarted();
        main.findViewById(R.id.navigation_mine).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The mine tab is not shown to a visitor; the login screen is started instead.
        assertNull(shown(main, MineFragment.class));
        // Pausing and resuming stands in for returning from login. Home, the tab before mine, must
        // be checked again.
        c.pause().resume();
        assertTrue(((RadioButton) main.findViewById(R.id.navigation_home)).isChecked());
    }

    /** Rule: the review version hides home and mine and starts on explore. */
    @Test
    public void reviewVersionHidesHomeAndMine() {
        // isAudit is a static flag on App, set before start so the tab bar is built with it.
        com.rennevio.ygproject.App.isAudit = true;
        MainActivity main = start().get();
        assertEquals(View.GONE, main.findViewById(R.id.navigation_home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.navigation_mine).getVisibility());
        assertNotNull(shown(main, com.rennevio.ygproject.fragment.main.ExploreFragment.class));
    }

    /** A signed-in user gets the mine tab. */
    @Test
    public void signedInUserOpensMine() throws Exception {
        // Signing in before start means the activity starts with a login, so mine opens instead of
        // starting login.
        signIn("13900080002");
        MainActivity main = start().get();
        main.findViewById(R.id.navigation_mine).performClick();
        settle(300);
        assertNotNull(shown(main, MineFragment.class));
    }

    /** A live public class on home feeds the invite timer; agreeing opens the live room, which then floats as a bubble. */
    @Test
    public void liveInviteAndBubble() throws Exception {
        asVisitor("i8-visitor-invite");
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        main.findViewById(R.id.navigation_home).performClick();
        waitFor(() -> shown(main, HomeFragment.class) != null && shown(main, HomeFragment.class).pagerAdapter != null);
        // the public classes have come (they start the invite timer), and the update offer is shown
        waitFor(() -> firstRow(shown(main, HomeFragment.class)).equals("直播·公开课") && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.reset();
        // 31 seconds of clock time fires the invite timer.
        advance(31000);
        Dialog invite = ShadowDialog.getLatestDialog();
        assertNotNull(invite);
        assertTrue(texts(invite.getWindow().getDecorView()).contains("恋爱答疑直播"));
        // Drops any pending intent so that the next read is the one started by the agree button.
        nextStarted();
        invite.findViewById(R.id.dialog_invite_agree).performClick();
        Intent live = nextStarted();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("恋爱答疑直播", ((LiveMode) live.getParcelableExtra("live_info")).getTitle());

        // Pausing main before building the room matches a real switch of screens, and resuming it
        // afterwards is what shows the floating view.
        c.pause();
        ActivityController<LiveRoomActivity> roomScreen = Robolectric.buildActivity(LiveRoomActivity.class, live).setup();
        LiveRoomActivity room = roomScreen.get();
        // the room's chat socket has joined
        waitFor(() -> room.mBinding.livingTeacherWatchNumber.getText().toString().endsWith("人观看"));
        c.resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_float_living_view).getVisibility());
        main.findViewById(R.id.main_float_living_view).performClick();
        assertEquals(LiveRoomActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The close icon both hides the floating view and finishes the room activity.
        main.findViewById(R.id.main_living_view_close_icon).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.main_float_living_view).getVisibility());
        assertTrue(room.isFinishing());
        // Tears the room screen down so it does not outlive this test.
        roomScreen.pause().stop().destroy();
    }

    /** With login_state 1 (a login) reloads home as the user's, 3 opens the live tab, 2 (after logout) logs the device in as a visitor again. */
    @Test
    public void newIntentLoginStates() throws Exception {
        // Clears TestCourses' cached responses before home loads its rows for this visitor.
        com.rennevio.ygproject.TestCourses.clearResponseCache();
        asVisitor("i8-visitor-states");
        ActivityController<MainActivity> c = start();
        MainActivity main = c.get();
        main.findViewById(R.id.navigation_home).performClick();
        waitFor(() -> shown(main, HomeFragment.class) != null && shown(main, HomeFragment.class).pagerAdapter != null);
        HomeFragment home = shown(main, HomeFragment.class);
        waitFor(() -> firstRow(home).equals("直播·公开课"));

        // The old adapter is kept, so the reload can be proven by a new instance whose first row
        // is "沟通" rather than the visitor's "直播·公开课".
        Object before = home.pagerAdapter;
        signIn("13900080003");
        c.newIntent(new Intent().putExtra("login_state", 1));
        waitFor(() -> home.pagerAdapter != before && firstRow(home).equals("沟通"));

        c.newIntent(new Intent().putExtra("login_state", 3));
        settle(300);
        assertNotNull(shown(main, LiveFragment.class));

        // The login cache is cleared first, as after a logout, so state 2 has to obtain a new
        // visitor token.
        new app.presenter.LoginPresenter().clearLoginCache();
        c.newIntent(new Intent().putExtra("login_state", 2));
        waitFor(() -> MmkvStore.getInstance().getBoolean("is_visitor"));
        // A new, non-empty token shows that the visitor login went through.
        assertFalse(MmkvStore.getInstance().getString("app_token").isEmpty());
        assertTrue(((RadioButton) main.findViewById(R.id.navigation_home)).isChecked());
    }

    /** The title of the first row of home's first column page, or "" while it is loading. */
    private static String firstRow(HomeFragment home) {
        if (home.pagerAdapter.fragmentList.isEmpty()) return "";
        com.rennevio.ygproject.fragment.HomeViewPagerFragment page = (com.rennevio.ygproject.fragment.HomeViewPagerFragment) home.pagerAdapter.fragmentList.get(0);
        if (page.adapter == null || page.adapter.getData().isEmpty()) return "";
        String title = page.adapter.getData().get(0).getInfoTitle();
        return title == null ? "" : title;
    }
}
