/*
 * Tests the mine tab as a signed-in user whose profile was saved the way the login screen saves
 * it. openMine() signs in, stores the login response, opens the main screen and returns the
 * MineFragment. The fields main and token are reused by the tests and by me(), which reads that
 * user's state straight from the test server's store. The tests cover the header and its
 * completeness percentage, messages, counts, customer service, feedback with a picture upload, the
 * storage-permission path, and the entries that start other screens.
 */
package com.rennevio.ygproject.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.LoginPresenter;
import app.util.MmkvStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.LoadFragmentActivity;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.activity.MineMessageChatActivity;
import com.rennevio.ygproject.activity.MyHistoryActivity;
import com.rennevio.ygproject.activity.SystemSettingActivity;
import com.rennevio.ygproject.activity.UserInfoActivity;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The mine tab, reached from the main screen's navigation as a signed-in user. */
public class MineFragmentTest extends AppTestBase {
    /**
     * Set by openMine(); tests use it to inspect and feed the activity's started intents and
     * permission requests.
     */
    private MainActivity main;
    /**
     * Token of the last sign-in; me() uses it to reach the same user on the server.
     */
    private String token;

    /** Signs in as the login does (the profile saved to MMKV) and opens the mine tab. */
    private MineFragment openMine(String phone) throws Exception {
        JSONObject user = signIn(phone);
        token = user.getString("token");
        // Saves the profile to MMKV through the real presenter, because the header reads its name
        // and progress from there rather than from the server.
        new LoginPresenter().saveLoginResponse(new Gson().fromJson(user.toString(), LoginResponseMode.class));
        MmkvStore.getInstance().putBoolean("is_agreement", true);
        main = launch(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.navigation_mine)).performClick();
        settle(100);
        MineFragment mine = null;
        // The last MineFragment found wins; assertNotNull then ensures the tab was actually
        // created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = (MineFragment) f;
        assertNotNull(mine);
        return mine;
    }

    private Store.User me() {
        return server.store().user(token);
    }

    @Test
    public void headerShowsTheSavedProfileAndItsProgress() throws Exception {
        MineFragment mine = openMine("13912120001");
        assertEquals("用户0001", mine.mBinding.mineUserNickName.getText().toString());
        // phone, avatar, uuid and name of nine fields: 44.4 -> 44
        assertEquals("资料已完善44%", mine.mBinding.mineUserCompleteProgress.getText().toString());
    }

    @Test
    public void teamMessagesAreListedAndATapOpensTheThread() throws Exception {
        MineFragment mine = openMine("13912120002");
        // Messages load asynchronously; the seed supplies at least three.
        waitFor(() -> mine.messageAdapter.getData().size() >= 3);
        MineMessageResponse team = null;
        int row = 0;
        // Looks up the team thread by its uuid, so the test does not depend on the server's
        // ordering apart from the system notice at row 0.
        for (int k = 0; k < mine.messageAdapter.getData().size(); k++) {
            if ("t1".equals(mine.messageAdapter.getData().get(k).getTeamUuid())) { team = mine.messageAdapter.getData().get(k); row = k; }
        }
        assertEquals("林夕", team.getMentorName());
        assertEquals(2, team.getUnreadCount());
        assertEquals("系统通知", mine.messageAdapter.getData().get(0).getMentorName());
        RecyclerView list = mine.mBinding.mineFragmentMessageList;
        // the adapter's header ("消息") comes before the rows
        list.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        Intent started = nextStarted();
        assertEquals(MineMessageChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", ((MineMessageResponse) started.getParcelableExtra("message_data")).getTeamUuid());
    }

    @Test
    public void countsShowFollowedPublishedAndCollected() throws Exception {
        // Signs in first to get a token, so follows and collects can be seeded on the server
        // before the tab requests its counts; openMine() then signs in again with the same phone.
        JSONObject user = signIn("13912120003");
        token = user.getString("token");
        me().follows.add("m1");
        me().follows.add("m2");
        me().collects.add(101);
        MineFragment mine = openMine("13912120003");
        // Counts come from a request, so the test waits for the follow count before reading the
        // others.
        waitFor(() -> mine.mBinding.mineUserFocusNumber.getText().toString().equals("2"));
        assertEquals("1", mine.mBinding.mineUserCollectNumber.getText().toString());
        assertEquals("0", mine.mBinding.mineUserPublishNumber.getText().toString());
    }

    @Test
    public void customerServiceShowsThePhoneAndDialsIt() throws Exception {
        MineFragment mine = openMine("13912120004");
        mine.mBinding.mineConnectCustomerService.performClick();
        // The phone number is fetched once the customer-service entry is tapped, so the text is
        // polled.
        waitFor(() -> mine.phoneText.getText().toString().equals("客服电话:400-800-0000"));
        mine.phoneText.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals("tel:400-800-0000", dial.getDataString());
    }

    @Test
    public void feedbackWithAPictureUploadsItAndPostsBoth() throws Exception {
        // Granting storage up front makes the picker open at once, without the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineFragment mine = openMine("13912120005");
        mine.mBinding.mineConnectFeedBack.performClick();
        ((EditText) mine.feedBackPopup.findViewById(R.id.feed_back_input_text)).setText("播放时会卡顿");
        mine.imageChooseView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's answer: one picked screenshot.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // Seven bytes are written, and the upload check below compares against that length.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(shot));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        // Fills both result extras that the picker returns, URIs and file paths, since the
        // fragment may read either one.
        Intent picked = new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
        // Delivers the result to the activity, which hands it to the fragment that asked for it.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // imageUrl is set only after the upload finishes, so the test waits for it.
        waitFor(() -> mine.imageUrl != null);
        // The file is stored under /yg-public/ plus the returned key; length 7 proves the whole
        // file arrived.
        assertEquals(7, server.store().files.get("/yg-public/" + mine.imageUrl).length);

        mine.feedBackPopup.findViewById(R.id.feed_back_input_submit).performClick();
        waitFor(() -> "反馈成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The newest feedback is the last entry in the list, and it carries both the text and the
        // uploaded image's key.
        JsonObject sent = server.store().feedbacks.get(server.store().feedbacks.size() - 1);
        assertEquals("播放时会卡顿", sent.get("message").getAsString());
        assertEquals(mine.imageUrl, sent.get("imageUrl").getAsString());
        assertTrue(!mine.feedBackPopup.isShowing());
    }

    @Test
    public void thePictureIsPickedOnceStorageIsGranted() throws Exception {
        // No permissions are granted here, so tapping the picture slot must request them first.
        MineFragment mine = openMine("13912120008");
        mine.mBinding.mineConnectFeedBack.performClick();
        mine.imageChooseView.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Permission requests use request code 3, which is distinct from the picker's 17.
        assertEquals(3, asked.requestCode);
        // the system's permission dialog, not yet the picker
        assertEquals(3, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // Both storage permissions are answered as granted, in the order they were requested.
        main.onRequestPermissionsResult(3, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(17, picker.requestCode);
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        MineFragment mine = openMine("13912120006");
        // Records the count first, so the check is not thrown off by feedback left over from other
        // tests.
        int before = server.store().feedbacks.size();
        mine.mBinding.mineConnectFeedBack.performClick();
        // Submits with the text field still empty.
        mine.feedBackPopup.findViewById(R.id.feed_back_input_submit).performClick();
        settle(300);
        // After a settle, the count is unchanged, so nothing was posted.
        assertEquals(before, server.store().feedbacks.size());
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        MineFragment mine = openMine("13912120007");
        // Each row gives the view to click, the activity it must start, and the expected
        // fragment_type extra; -1 means the extra is absent. The follow count and its label both
        // lead to type 4.
        Object[][] entries = {
                {mine.mBinding.mineUserHeaderIcon, UserInfoActivity.class, -1},
                {mine.mBinding.mineSystemSetting, SystemSettingActivity.class, -1},
                {mine.mBinding.mineHistory, MyHistoryActivity.class, -1},
                {mine.mBinding.mineCourse, LoadFragmentActivity.class, 0},
                {mine.mBinding.mineCollectStr, LoadFragmentActivity.class, 1},
                {mine.mBinding.minePublishStr, LoadFragmentActivity.class, 3},
                {mine.mBinding.mineUserFocusNumber, LoadFragmentActivity.class, 4},
                {mine.mBinding.getRoot().findViewById(R.id.mine_focus_str), LoadFragmentActivity.class, 4},
        };
        for (Object[] e : entries) {
            ((android.view.View) e[0]).performClick();
            Intent started = nextStarted();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            // getIntExtra falls back to -1 when the extra is missing, which matches the -1 rows of
            // the table.
            assertEquals(e[2], started.getIntExtra("fragment_type", -1));
        }
    }
}
