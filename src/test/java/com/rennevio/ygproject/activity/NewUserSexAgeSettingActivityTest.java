/*
 * Drives the three onboarding screens as a new user would, handing each started intent to the next
 * screen through follow(nextStarted()). The first test runs the whole path from sex and age,
 * through love and job status, to a hobby. It then checks that MainActivity opens and that every
 * choice reached the test server's user record. The second test checks that each radio choice
 * replaces the one before it. It reads the UserSettingRequestMode parcelable that each screen
 * passes on under "user_info_update".
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.MmkvStore;

import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.UseSettingRequestMode;

import org.junit.Test;

/** A new user's sex and age, love and job status and hobby are saved, then the main page opens. */
public class NewUserSexAgeSettingActivityTest extends AppTestBase {

    @Test
    public void newUserSetupIsSaved() throws Exception {
        signIn("13700000074");
        // Clearing the open id and the income keeps both out of the stored progress, so only the
        // seven fields the final assertion counts remain.
        MmkvStore.getInstance().remove("open_id");
        MmkvStore.getInstance().remove("user_income");
        NewUserSexAgeSettingActivity sexAge = launch(NewUserSexAgeSettingActivity.class);
        // The next button stays disabled until both a sex and an age have been picked.
        assertFalse(sexAge.mBinding.sexSettingNextStep.isEnabled());
        // Picking the female layout is what later shows up as sex 2 in the saved record.
        sexAge.mBinding.sexChooseFemaleLayout.performClick();
        sexAge.mBinding.ageChoose90Rb.setChecked(true);
        assertTrue(sexAge.mBinding.sexSettingNextStep.isEnabled());
        sexAge.mBinding.sexSettingNextStep.performClick();

        FeelingStatusSettingActivity feeling = (FeelingStatusSettingActivity) follow(nextStarted());
        feeling.mBinding.feelingStatusRbLoving.setChecked(true);
        feeling.mBinding.feelingChooseWorkLayout.performClick();
        feeling.mBinding.feelingSettingNextStep.performClick();

        HobbiesSettingActivity hobbies = (HobbiesSettingActivity) follow(nextStarted());
        hobbies.mBinding.settingImage02.performClick();
        hobbies.mBinding.chooseToMain.performClick();
        // A lambda may only capture effectively final locals, so the started intent is written
        // into a one-slot array.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // A login_state of 1 is what MainActivity receives after this onboarding finishes.
        assertEquals(1, next[0].getIntExtra("login_state", 0));

        JsonObject p = server.store().user(MmkvStore.getInstance().getString("app_token")).p;
        assertEquals(2, p.get("sex").getAsInt());
        assertEquals(sexAge.mBinding.ageChoose90Rb.getText().toString(), p.get("birthday").getAsString());
        assertEquals(feeling.mBinding.feelingStatusRbLoving.getText().toString(), p.get("loveStatus").getAsString());
        assertEquals(feeling.getString(R.string.working), p.get("professionalStatus").getAsString());
        // Clicking the second hobby image is expected to save category id 1.
        assertEquals(1, p.get("projectCateId").getAsInt());
        // Profile progress: phone, avatar, sex, uuid, name, job and love status are 7 of 9.
        assertEquals(77, MmkvStore.getInstance().getInt("complete_progress"));
    }

    @Test
    public void aLaterChoiceReplacesTheEarlierOne() throws Exception {
        // No signIn here, because this test only reads the intents passed between screens and
        // never the server.
        NewUserSexAgeSettingActivity sexAge = launch(NewUserSexAgeSettingActivity.class);
        // across the two age rows only the last choice stays checked
        sexAge.mBinding.ageChoose90Rb.performClick();
        sexAge.mBinding.ageChoose70Rb.performClick();
        assertTrue(sexAge.mBinding.ageChoose70Rb.isChecked());
        assertFalse(sexAge.mBinding.ageChoose90Rb.isChecked());
        // within one row the last choice is the age sent on
        sexAge.mBinding.ageChoose80Rb.performClick();
        sexAge.mBinding.ageChoose70Rb.performClick();
        sexAge.mBinding.sexChooseFemaleLayout.performClick();
        sexAge.mBinding.sexSettingNextStep.performClick();
        Intent started = nextStarted();
        assertEquals("70后", ((UseSettingRequestMode) started.getParcelableExtra("user_info_update")).getBirthday());

        FeelingStatusSettingActivity feeling = (FeelingStatusSettingActivity) follow(started);
        // Clicking "single" and then "pursuing" leaves only the later love status in the parcel
        // passed to the next screen.
        feeling.mBinding.feelingStatusRbSingle.performClick();
        feeling.mBinding.feelingStatusRbPursue.performClick();
        feeling.mBinding.feelingChooseWorkLayout.performClick();
        feeling.mBinding.feelingSettingNextStep.performClick();
        assertEquals("追求中", ((UseSettingRequestMode) nextStarted().getParcelableExtra("user_info_update")).getLoveStatus());
    }
}
