/*
 * Collects the user's sex and an age bracket on first run, enabling the next button only once both
 * are chosen. Next packs them into a UseSettingRequestMode and opens FeelingStatusSettingActivity;
 * close goes to MainActivity and finishes the screens registered with LiveRoomNavigator. The
 * screen has no presenter and loads nothing.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.NewUserSettingBinding;
import app.util.LiveRoomNavigator;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.UseSettingRequestMode;

import java.lang.ref.WeakReference;

/**
 * First-run screen for choosing sex and an age bracket before moving on to love and job status.
 */
public class NewUserSexAgeSettingActivity extends BaseActivity<BasePresenter<IView>, NewUserSettingBinding> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * 0 means not chosen yet; onClick sets 1 for male and 2 for female.
     */
    private int sex = 0;
    /**
     * Holds the text of the checked age button, not a date; empty means no age chosen yet.
     */
    private String birthday = "";

    @Override
    public NewUserSettingBinding getLayoutBinding() {
        return NewUserSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter<IView> initPresent() {
        return null;
    }

    @Override
    public void initView() {
        mBinding.ageChoose00Rb.setOnCheckedChangeListener(this);
        mBinding.ageChoose95Rb.setOnCheckedChangeListener(this);
        mBinding.ageChoose90Rb.setOnCheckedChangeListener(this);
        mBinding.ageChoose85Rb.setOnCheckedChangeListener(this);
        mBinding.ageChoose80Rb.setOnCheckedChangeListener(this);
        mBinding.ageChoose70Rb.setOnCheckedChangeListener(this);

        mBinding.sexChooseMaleLayout.setOnClickListener(this);
        mBinding.sexChooseFemaleLayout.setOnClickListener(this);
        mBinding.sexSettingNextStep.setOnClickListener(this);
        mBinding.newUserSettingClose.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // clearCheck on the other group fires unchecked events; ignoring them keeps birthday from
        // being overwritten with the label of the button just unchecked.
        if (!isChecked) return;
        // The age buttons span two radio groups; checking one clears the other group
        switch (buttonView.getId()) {
            // The 70, 80 and 85 buttons clear ageChooseFirstRow, so they must belong to ageChooseSecondRow. Moving a
            // button between rows means moving its case too.
            case R.id.age_choose_70_rb:
            case R.id.age_choose_80_rb:
            case R.id.age_choose_85_rb:
                mBinding.ageChooseFirstRow.clearCheck();
                break;
            case R.id.age_choose_00_rb:
            case R.id.age_choose_90_rb:
            case R.id.age_choose_95_rb:
                mBinding.ageChooseSecondRow.clearCheck();
                break;
        }

        // The visible label of the checked button becomes the value sent on as the birthday.
        birthday = buttonView.getText().toString();
        // Picking an age before a sex leaves the button disabled while sex is 0; onClick enables
        // it once a sex is chosen.
        mBinding.sexSettingNextStep.setEnabled(!(sex == 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sex_choose_female_layout:
                sex = 2;
                // Only one sex layout is marked selected at a time.
                mBinding.sexChooseMaleLayout.setSelected(false);
                mBinding.sexChooseFemaleLayout.setSelected(true);
                // Enabled only if an age was already chosen; the next case does the same for male.
                mBinding.sexSettingNextStep.setEnabled(!TextUtils.isEmpty(birthday));
                break;
            case R.id.sex_choose_male_layout:
                sex = 1;
                mBinding.sexChooseMaleLayout.setSelected(true);
                mBinding.sexChooseFemaleLayout.setSelected(false);
                mBinding.sexSettingNextStep.setEnabled(!TextUtils.isEmpty(birthday));
                break;
            case R.id.sex_setting_next_step:
                // Both choices go on to the love and job status screen under "user_info_update".
                UseSettingRequestMode requestMode = new UseSettingRequestMode();
                requestMode.setBirthday(birthday);
                requestMode.setSex(sex);

                Intent intent = new Intent(NewUserSexAgeSettingActivity.this, FeelingStatusSettingActivity.class);
                intent.putExtra("user_info_update", requestMode);
                // Registers this screen through a weak reference so LiveRoomNavigator.finishAll
                // can close it later without keeping it alive.
                LiveRoomNavigator.register(new WeakReference<>(NewUserSexAgeSettingActivity.this));
                startActivity(intent);
                break;
            case R.id.new_user_setting_close:
                // MainActivity is started before finishAll closes the registered screens, and
                // finish also closes this one, which is only registered once next has been
                // pressed.
                startActivity(new Intent(this, MainActivity.class));
                LiveRoomNavigator.finishAll();
                finish();
                break;
        }
    }
}
