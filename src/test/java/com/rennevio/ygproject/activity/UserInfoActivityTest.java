/*
 * Checks the profile screen against the test server's user record and the values stored in MMKV.
 * open signs in and saves the login as the app does, keeping the token so that me() can look up
 * the matching server record. Most rows open one popup, which holds either a general wheel or a
 * three-wheel date picker; spin turns a wheel with synthetic touch events, and submitView sends
 * the choice. Other rows start the avatar pick-and-crop flow, a WeChat sign-in, or the separate
 * rename and phone-binding screens, which the tests follow through the started intents. Each test
 * uses its own phone number, so each gets its own server account.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.presenter.LoginPresenter;
import app.util.MmkvStore;

import com.google.gson.Gson;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.view.wheelpicker.WheelPicker;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The profile screen: fields through the wheel popup, the avatar and binding WeChat. */
public class UserInfoActivityTest extends AppTestBase {
    /**
     * Set by open, or directly by tests that sign in another way; me() depends on it.
     */
    private String token;

    /** Signs in as the login does (the profile saved to MMKV) and opens the profile screen. */
    private UserInfoActivity open(String phone) throws Exception {
        JSONObject user = signIn(phone);
        token = user.getString("token");
        new LoginPresenter().saveLoginResponse(new Gson().fromJson(user.toString(), LoginResponseMode.class));
        return launch(UserInfoActivity.class);
    }

    private Store.User me() {
        return server.store().user(token);
    }

    /** Turns the wheel to a position as a finger would: a drag of whole items, then release. */
    private static void spin(WheelPicker wheel, int position) {
        // A finger drag down moves the wheel to earlier items, so dy is (current - target) *
        // itemHeight; going from position 0 to 4 gives -4 * itemHeight, a drag up of four whole
        // items.
        float y = 200, dy = (wheel.getCurrentItemPosition() - position) * wheel.itemHeight;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are spaced 10 ms apart, so the wheel sees one complete drag that
        // settles on a whole item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    @Test
    public void fieldsAreChosenOnTheWheelAndSaved() throws Exception {
        UserInfoActivity screen = open("13912130001");
        screen.mBinding.userInfoUserSexLayout.performClick();
        // The popup title shows which row opened it; here it is sex.
        assertEquals("性别", screen.titleView.getText().toString());
        // "请选择" at position 0 is not a choice: nothing is sent and the popup stays.
        screen.submitView.performClick();
        assertTrue(screen.popup.isShowing());
        // Position 1 on the sex wheel is the first real option, which the next lines expect to
        // appear as 男 and be saved as sex 1.
        spin(screen.otherInfoPicker, 1);
        screen.submitView.performClick();
        waitFor(() -> screen.mBinding.userInfoUserSex.getText().toString().equals("男"));
        assertEquals(1, me().p.get("sex").getAsInt());
        assertTrue(!screen.popup.isShowing());

        screen.mBinding.userInfoUserFeelingStatusLayout.performClick();
        // Opening the popup for another row starts its wheel at position 0, not at the sex wheel's
        // last position.
        assertEquals(0, screen.otherInfoPicker.getCurrentItemPosition());
        spin(screen.otherInfoPicker, 4);
        screen.submitView.performClick();
        waitFor(() -> screen.mBinding.userInfoFeelingStatus.getText().toString().equals("恋爱中"));
        assertEquals("恋爱中", me().p.get("loveStatus").getAsString());
        // The saved love status is also copied into MMKV under user_feeling.
        assertEquals("恋爱中", MmkvStore.getInstance().getString("user_feeling"));
    }

    @Test
    public void theAgeRowPicksADateWhoseDaysFollowTheMonth() throws Exception {
        UserInfoActivity screen = open("13912130002");
        screen.mBinding.userInfoUserAgeLayout.performClick();
        // The age row shows the date picker in place of the general wheel.
        assertEquals(View.VISIBLE, screen.datePicker.getVisibility());
        assertEquals(View.GONE, screen.otherInfoPicker.getVisibility());
        // The year's position is found with indexOf, since the order of the year list is not fixed
        // here.
        spin(screen.datePicker.yearPicker, screen.datePicker.yearPicker.getData().indexOf(2000));
        // Month position 0 is January and position 1 is February, so with the year at 2000 the day
        // wheel holds 29 days.
        spin(screen.datePicker.monthPicker, 1);
        assertEquals(29, screen.datePicker.dayPicker.getData().size());
        // Day position 28 is the 29th, which gives "2000-02-29".
        spin(screen.datePicker.dayPicker, 28);
        assertEquals("2000-02-29", screen.datePicker.getCurrentSelectStr());
        // 2001 has no 29 February: the day wheel shrinks and its choice with it.
        spin(screen.datePicker.yearPicker, screen.datePicker.yearPicker.getData().indexOf(2001));
        assertEquals(28, screen.datePicker.dayPicker.getData().size());
        assertEquals("2001-02-28", screen.datePicker.getCurrentSelectStr());
        // Going back to January grows the day wheel to 31 days and keeps the 28th, so the
        // submitted date is 2001-01-28.
        spin(screen.datePicker.monthPicker, 0);
        assertEquals(31, screen.datePicker.dayPicker.getData().size());
        screen.submitView.performClick();
        waitFor(() -> screen.mBinding.userInfoAge.getText().toString().equals("2001-01-28"));
        assertEquals("2001-01-28", me().p.get("birthday").getAsString());
    }

    @Test
    public void februaryKeepsItsDaysWhenTheWheelIsOpenedOnThe31st() throws Exception {
        UserInfoActivity screen = open("13912130010");
        screen.mBinding.userInfoUserAgeLayout.performClick();
        // the day picker's calendar on the 31st of a long month, as on such a day
        spin(screen.datePicker.monthPicker, 0);
        // The day picker's own calendar is forced to the 31st of January before February is
        // picked; February 2001 must still show 28 days.
        screen.datePicker.dayPicker.calendar.set(Calendar.DAY_OF_MONTH, 31);
        spin(screen.datePicker.yearPicker, screen.datePicker.yearPicker.getData().indexOf(2001));
        spin(screen.datePicker.monthPicker, 1);
        assertEquals(28, screen.datePicker.dayPicker.getData().size());
    }

    @Test
    public void profileProgressCountsNineFieldsAndCutsTheFraction() throws Exception {
        UserInfoActivity screen = open("13912130003");
        // phone, avatar, uuid and name: 4 of 9 = 44.4
        assertEquals(44, MmkvStore.getInstance().getInt("complete_progress"));
        // Choosing an income adds one field to the progress count.
        screen.mBinding.userInfoUserIncomeLayout.performClick();
        spin(screen.otherInfoPicker, 3);
        screen.submitView.performClick();
        waitFor(() -> screen.mBinding.userInfoIncome.getText().toString().equals("5千-1万"));
        // 5 of 9 = 55.6, kept as 55
        assertEquals(55, MmkvStore.getInstance().getInt("complete_progress"));
        // the birthday is not one of the nine
        screen.mBinding.userInfoUserAgeLayout.performClick();
        // Submitting without spinning sends the date the picker currently shows.
        screen.submitView.performClick();
        // the answer is shown (and the progress worked out again)
        waitFor(() -> me().p.has("birthday")
                && screen.mBinding.userInfoAge.getText().toString().equals(me().p.get("birthday").getAsString().substring(0, 10)));
        assertEquals(55, MmkvStore.getInstance().getInt("complete_progress"));
    }

    @Test
    public void theAvatarIsPickedCroppedUploadedAndSaved() throws Exception {
        // Both storage permissions are granted up front, so the avatar click goes straight to the
        // picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A crop screen on the device.
        ComponentName crop = new ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP", "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a crop activity with the CROP action filter, so the app finds a crop screen to
        // start after the pick.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(crop, filter);
        UserInfoActivity screen = open("13912130004");

        screen.mBinding.userInfoHeaderIconLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Only the path is returned as the picked image; the file behind it is not created.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));

        ShadowActivity.IntentForResult cropping = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        assertEquals(34, cropping.requestCode);
        File cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me-crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        }
        // The crop screen answers with "file:///" and the path; on a device the path is read from "/", here from
        // the working directory.
        String path = Paths.get("").toAbsolutePath().relativize(cropped.toPath().toAbsolutePath()).toString();
        shadowOf(screen).receiveResult(cropping.intent, Activity.RESULT_OK, new Intent("file:///" + path));

        waitFor(() -> me().p.get("headUrl").getAsString().contains("/yg-public/dynamic/"));
        String url = me().p.get("headUrl").getAsString();
        // The key for the server's file map is the upload URL with server.url() removed from the
        // front.
        assertEquals(6, server.store().files.get(url.substring(server.url().length())).length);
        // MMKV receives the new header URL after the server record does, so the test waits for it
        // separately.
        waitFor(() -> url.equals(MmkvStore.getInstance().getString("header_url")));
    }

    @Test
    public void weChatIsBoundOnceAndTheRowSaysSo() throws Exception {
        // Each WeChat test sets its own ANDROID_ID before signing in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "i12-bind-wechat");
        UserInfoActivity screen = open("13912130005");
        screen.mBinding.userInfoUserBindWechatLayout.performClick();
        waitFor(() -> "已绑定".equals(screen.mBinding.userInfoUserWechat.getText().toString()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(me().p.get("openId"));
        assertEquals(me().p.get("openId").getAsString(), MmkvStore.getInstance().getString("open_id"));
        // Bound: the row starts no second sign-in.
        String openId = screen.openId;
        screen.mBinding.userInfoUserBindWechatLayout.performClick();
        // Waits 200 ms, then checks that the openId is unchanged, showing that no second WeChat
        // sign-in ran.
        settle(200);
        assertEquals(openId, screen.openId);
    }

    @Test
    public void aWeChatBoundToAnotherAccountIsRefused() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "i12-taken-wechat");
        open("13912130006").mBinding.userInfoUserBindWechatLayout.performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first account's login before the second account signs in on the same
        // ANDROID_ID, which meets the WeChat already bound to the first account.
        new LoginPresenter().clearLoginCache();
        UserInfoActivity other = open("13912130007");
        other.mBinding.userInfoUserBindWechatLayout.performClick();
        waitFor(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!"已绑定".equals(other.mBinding.userInfoUserWechat.getText().toString()));
    }

    @Test
    public void theNameRowRenamesAndTheProfileShowsIt() throws Exception {
        JSONObject user = signIn("13912130008");
        token = user.getString("token");
        new LoginPresenter().saveLoginResponse(new Gson().fromJson(user.toString(), LoginResponseMode.class));
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        profile.get().mBinding.userInfoUserNameLayout.performClick();
        UserNameSettingActivity naming = (UserNameSettingActivity) follow(nextStarted());
        assertEquals("用户0008", naming.mBinding.nameInput.getText().toString());
        // The name is typed with spaces around it, and the saved name is expected to be trimmed.
        naming.mBinding.nameInput.setText("  小林  ");
        naming.mBinding.toolbar.binding.titleRightText.performClick();
        waitFor(naming::isFinishing);
        assertEquals("小林", me().p.get("name").getAsString());
        // Pausing and resuming the profile makes it show the renamed value.
        profile.pause().resume();
        assertEquals("小林", profile.get().mBinding.userInfoName.getText().toString());
    }

    /** A WeChat sign-in leaves the account without a phone, so the phone row leads to binding one. */
    @Test
    public void aWeChatAccountBindsAPhoneWithTheTextedCode() throws Exception {
        // Calls the WeChat login endpoint directly with a new openId, which creates an account
        // that has no phone number.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/account/login/weChat/app")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"openId\":\"i12-no-phone\",\"name\":\"微信用户\"}")).build())
                .execute().body().string();
        JSONObject user = new JSONObject(answer).getJSONObject("data");
        token = user.getString("token");
        new LoginPresenter().saveLoginResponse(new Gson().fromJson(user.toString(), LoginResponseMode.class));
        UserInfoActivity profile = launch(UserInfoActivity.class);
        profile.mBinding.userInfoUserBindPhoneLayout.performClick();
        BindPhoneActivity binding = (BindPhoneActivity) follow(nextStarted());
        binding.mBinding.bindPhoneInputPhone.setText("13912130009");
        binding.mBinding.bindPhoneGetVerifyCode.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!binding.mBinding.bindPhoneGetVerifyCode.isEnabled());
        // Picks a code that cannot match the one sent: "1111" if the texted code is "0000",
        // otherwise "0000".
        binding.mBinding.bindInputCode.setText("0000".equals(server.smsCode("13912130009")) ? "1111" : "0000");
        binding.mBinding.bindInputSubmitButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the bind screen open, so the right code can be entered next on the
        // same screen.
        assertTrue(!binding.isFinishing());
        binding.mBinding.bindInputCode.setText(server.smsCode("13912130009"));
        binding.mBinding.bindInputSubmitButton.performClick();
        waitFor(binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912130009", me().p.get("phone").getAsString());
        assertEquals("13912130009", MmkvStore.getInstance().getString("phone_number"));
    }
}
