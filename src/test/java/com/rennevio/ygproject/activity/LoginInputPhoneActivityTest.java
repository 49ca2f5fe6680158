/*
 * Drives the phone-number login through the Robolectric screens against the test server. The first
 * test enters a phone number, follows the started intent to LoginInputVerifyCodeActivity, checks
 * the countdown and the resend, types a wrong code and then the code the server recorded, and
 * checks the stored login state and the server's user record. The second test checks that the
 * phone screen refuses bad numbers before any request goes out.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.MmkvStore;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The SMS code is sent, the verify screen counts down, refuses a wrong code and logs in with the right one. */
public class LoginInputPhoneActivityTest extends AppTestBase {

    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        String phone = "13700000071";
        LoginInputPhoneActivity a = launch(LoginInputPhoneActivity.class);
        a.mBinding.inputPhoneExitText.setText(phone);
        a.mBinding.inputPhoneNext.performClick();
        // A one-slot array lets the lambda passed to waitFor store the intent it found, since a
        // lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(phone, started[0].getStringExtra("phone_number"));
        // The server already holds a code for this number, so the request went out before the
        // screen switched.
        assertNotNull(server.smsCode(phone));

        LoginInputVerifyCodeActivity v = (LoginInputVerifyCodeActivity) follow(started[0]);
        assertEquals(phone, v.mBinding.inputVerifyPhoneNumber.getText().toString());
        // The pattern matches "5" plus one digit, so the label shows a value from 50 to 59,
        // meaning the countdown has started and is running.
        assertTrue(v.mBinding.inputVerifySendCodeAgain.getText().toString().matches("5\\d秒"));
        assertFalse(v.mBinding.inputVerifySendCodeAgain.isEnabled());
        // Moving the clock 60 seconds runs the countdown to its end, which enables resending.
        advance(60_000);
        assertEquals("重新获取", v.mBinding.inputVerifySendCodeAgain.getText().toString());
        // Resend: a new code, the countdown again.
        v.mBinding.inputVerifySendCodeAgain.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(v.mBinding.inputVerifySendCodeAgain.isEnabled());

        // The code is read after the resend, so it is the newest one the server issued.
        String code = server.smsCode(phone);
        // Adds one and wraps at 10000, so the typed code always differs from the real one and
        // stays four digits: "0042" becomes "0043", and "9999" becomes "0000".
        v.mBinding.inputVerifyCodeExitText.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10_000));
        v.mBinding.inputVerifyToLogin.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must start no screen.
        assertNull(nextStarted());

        v.mBinding.inputVerifyCodeExitText.setText(code);
        v.mBinding.inputVerifyToLogin.performClick();
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(NewUserSexAgeSettingActivity.class.getName(), started[0].getComponent().getClassName());
        assertFalse(MmkvStore.getInstance().getBoolean("is_visitor"));
        assertTrue(App.loggedIn);
        // After the login: push registration and the device report.
        Store.User u = server.store().user(MmkvStore.getInstance().getString("app_token"));
        assertEquals(phone, u.p.get("phone").getAsString());
        // Push registration and the device report arrive after the screen has moved on, so this
        // polls instead of asserting at once.
        waitFor(() -> u.regId != null && u.reported);
    }

    @Test
    public void phoneNumberCheck() {
        LoginInputPhoneActivity a = launch(LoginInputPhoneActivity.class);
        // Not 11 characters: ignored.
        a.mBinding.inputPhoneExitText.setText("1370000007");
        a.mBinding.inputPhoneNext.performClick();
        // Ten digits give no toast at all, so the click did nothing visible.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A comma among the digits: refused before any request.
        a.mBinding.inputPhoneExitText.setText("14,12345678");
        a.mBinding.inputPhoneNext.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // 11 digits that are no phone number: refused before any request.
        a.mBinding.inputPhoneExitText.setText("12000000072");
        a.mBinding.inputPhoneNext.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Gives any request that slipped out time to reach the server before checking that none
        // arrived.
        settle(300);
        assertNull(server.smsCode("12000000072"));
        assertNull(nextStarted());
    }
}
