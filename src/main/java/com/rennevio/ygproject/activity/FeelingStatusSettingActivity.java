/*
 * Profile setup step for relationship and work status: the settings object arrives in the
 * user_info_update extra, the user picks one of six love-status buttons spread over two rows and
 * one of two professional layouts, and Next is enabled only when both values are non-empty. Next
 * sends the same object on to HobbiesSettingActivity under the same key. The listeners write into
 * the shared userSettings object directly, and no presenter is created.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.ui.binding.FeelingStatusSettingBinding;
import app.util.LiveRoomNavigator;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.UseSettingRequestMode;

import java.lang.ref.WeakReference;

/**
 * 设置情感和专业状态。
 */
public class FeelingStatusSettingActivity extends BaseActivity<BasePresenter<IView>, FeelingStatusSettingBinding> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Shared by all listeners; both choices are stored here and the object is passed on to the
     * next screen.
     */
    public UseSettingRequestMode userSettings;

    @Override
    public FeelingStatusSettingBinding getLayoutBinding() {
        return FeelingStatusSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter<IView> initPresent() {
        // This screen uses no presenter; nothing here touches mPresenter.
        return null;
    }

    @Override
    public void initIntent(Intent intent) {
        userSettings = intent.getParcelableExtra("user_info_update");
    }

    @Override
    public void initView() {
        // Without the extra the method stops here, leaving every control, the back button
        // included, without a listener.
        if (userSettings == null) {
            return;
        }
        mBinding.feelingSettingToolBar.setOnBackButtonClickListener(this::finish);
        // A sex value of 2 swaps in the woman icons; any other value keeps the layout's icons.
        if (userSettings.getSex() == 2) {
            mBinding.feelingChooseStudyIcon.setImageResource(R.drawable.student_woman);
            mBinding.feelingChooseWorkIcon.setImageResource(R.drawable.working_woman);
        }
        mBinding.feelingStatusRbSingle.setOnCheckedChangeListener(this);
        mBinding.feelingStatusRbPursue.setOnCheckedChangeListener(this);
        mBinding.feelingStatusRbAmbiguous.setOnCheckedChangeListener(this);
        mBinding.feelingStatusRbLoving.setOnCheckedChangeListener(this);
        mBinding.feelingStatusRbRecover.setOnCheckedChangeListener(this);
        mBinding.feelingStatusRbLostLove.setOnCheckedChangeListener(this);
        mBinding.feelingChooseStudyLayout.setOnClickListener(this);
        mBinding.feelingChooseWorkLayout.setOnClickListener(this);
        mBinding.feelingSettingNextStep.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored; clearCheck below unchecks a button in the other row, which
        // calls back here with isChecked false.
        if (!isChecked) {
            return;
        }
        // Single, pursue and ambiguous clear the second row, and lost love, loving and recover
        // clear the first row, so only one love status stays checked across both rows, which each
        // exclude only within themselves.
        switch (buttonView.getId()) {
            case R.id.feeling_status_rb_single:
            case R.id.feeling_status_rb_pursue:
            case R.id.feeling_status_rb_ambiguous:
                mBinding.feelingStatusChooseSecondRow.clearCheck();
                break;

            case R.id.feeling_status_rb_lost_love:
            case R.id.feeling_status_rb_loving:
            case R.id.feeling_status_rb_recover:
                mBinding.feelingStatusChooseFirstRow.clearCheck();
                break;
        }
        CharSequence text = buttonView.getText();
        // The stored value is the button's displayed label text, so it changes if the label does.
        userSettings.setLoveStatus(text.toString());
        mBinding.feelingSettingNextStep.setEnabled(!TextUtils.isEmpty(userSettings.getProfessionalStatus()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feeling_choose_study_layout:
                mBinding.feelingChooseStudyLayout.setSelected(true);
                mBinding.feelingChooseWorkLayout.setSelected(false);
                // The stored value comes from the student or working string resource; the two
                // layouts' selected states are kept mutually exclusive.
                userSettings.setProfessionalStatus(getResources().getString(R.string.student));
                mBinding.feelingSettingNextStep.setEnabled(!TextUtils.isEmpty(userSettings.getLoveStatus()));
                break;

            case R.id.feeling_choose_work_layout:
                mBinding.feelingChooseStudyLayout.setSelected(false);
                mBinding.feelingChooseWorkLayout.setSelected(true);
                userSettings.setProfessionalStatus(getResources().getString(R.string.working));
                mBinding.feelingSettingNextStep.setEnabled(!TextUtils.isEmpty(userSettings.getLoveStatus()));
                break;

            case R.id.feeling_setting_next_step:
                Intent intent = new Intent(this, HobbiesSettingActivity.class);
                intent.putExtra("user_info_update", userSettings);
                // The registration holds this activity through a WeakReference, so it does not
                // keep the activity from being collected.
                LiveRoomNavigator.register(new WeakReference<>(this));
                startActivity(intent);
                break;

        }
    }
}
