/*
 * Shows and edits the signed-in user's profile: avatar, name, sex, birthday, profession, income,
 * relationship status, bound phone and WeChat binding. Cached MMKV values fill the screen in
 * initView and onResume. Tapping a row opens another screen, starts WeChat authorization, runs the
 * avatar pick-crop-upload flow, or opens one shared bottom dialog. The dialog's choice becomes a
 * UseSettingRequestMode sent through LoginPresenter.updateUserInfo. Results come back through the
 * LoginView callbacks: showLoginResult redraws the fields that changed, and showSmsMessage records
 * a WeChat binding.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import app.main.core.permission.UserInfoPermissionHelper;
import app.ui.binding.ActivityUserInfoBinding;
import app.presenter.LoginPresenter;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.OssUtils;
import app.util.PhotoPickerUtils;
import app.util.ShareUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.mode.UseSettingRequestMode;
import com.rennevio.ygproject.mode.WechatLoginRequestMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.wheelpicker.WheelDatePicker;
import com.rennevio.ygproject.view.wheelpicker.WheelPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves three roles at once: the presenter's LoginView, the ShareSDK listener for WeChat
 * authorization, and the click listener for every profile row.
 */
public class UserInfoActivity extends BaseActivity<LoginPresenter, ActivityUserInfoBinding> implements LoginView, PlatformActionListener,
        View.OnClickListener {

    /**
     * Built on the first showEditDialog call and reused after that. titleView, submitView,
     * datePicker and otherInfoPicker are looked up from it at that point, so all of them stay null
     * until then.
     */
    public com.orhanobut.dialogplus.DialogPlus popup;
    public WheelDatePicker datePicker;
    public WheelPicker otherInfoPicker;
    public TextView titleView, submitView;
    /**
     * Labels currently loaded into otherInfoPicker. getSelectedOption indexes this list by picker
     * position, so it must always be replaced together with the picker's data.
     */
    public List<String> options;
    /**
     * Reloaded from the cache on each onResume. The bind-phone row opens BindPhoneActivity only
     * while this is empty.
     */
    public String phoneNumber;
    /**
     * Set from the cache in loadCachedUserInfo and by showSmsMessage. A non-empty value means
     * WeChat is already bound, and the WeChat row then does nothing.
     */
    public String openId;
    /**
     * Holds the running avatar upload so onDestroy can dispose it. Each new crop result overwrites
     * it.
     */
    public io.reactivex.disposables.Disposable uploadDisposable;

    /**
     * Maps a profile row id to its string-array resource. The age row and any unknown id fall to
     * the one-entry default array, because age is edited with the date picker instead.
     */
    public final String[] getOptions(int viewId) {
        String[] options;
        switch (viewId) {
            case R.id.user_info_user_sex_layout:
                options = getResources().getStringArray(R.array.sex);
                break;
            case R.id.user_info_user_feeling_status_layout:
                options = getResources().getStringArray(R.array.feeling_status);
                break;
            case R.id.user_info_user_income_layout:
                options = getResources().getStringArray(R.array.income);
                break;
            case R.id.user_info_user_profession_layout:
                options = getResources().getStringArray(R.array.profession);
                break;
            default:
                options = new String[]{"未选择"};
        }
        return options;
    }

    /**
     * Returns the dialog title for a row; an unknown id gives an empty string.
     */
    public final String getHintText(int viewId) {
        String hintText = "";
        switch (viewId) {
            case R.id.user_info_user_sex_layout:
                hintText = getResources().getString(R.string.sex);
                break;
            case R.id.user_info_user_feeling_status_layout:
                hintText = getResources().getString(R.string.choose_feeling_status_hint);
                break;
            case R.id.user_info_user_age_layout:
                hintText = getResources().getString(R.string.choose_age_hint);
                break;
            case R.id.user_info_user_income_layout:
                hintText = getResources().getString(R.string.choose_income_hint);
                break;
            case R.id.user_info_user_profession_layout:
                hintText = getResources().getString(R.string.choose_profession_status_hint);
                break;
            default:
        }
        return hintText;
    }

    @Override
    public ActivityUserInfoBinding getLayoutBinding() {
        return ActivityUserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }

    @Override
    public void initStateBar(ImmersionBar bar) {
        bar.statusBarDarkFont(true);
        bar.init();
    }

    @Override
    public void initView() {
        mBinding.userInfoToolBar.setOnBackButtonClickListener(this::finish);
        // Padding the toolbar by the status bar height keeps it below the immersive status bar set
        // up in initStateBar.
        mBinding.userInfoToolBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        // Cached values are drawn before the listeners are attached. Name and phone are left to
        // onResume, so values cached while another screen was open appear when this one returns.
        loadCachedUserInfo();
        mBinding.userInfoHeaderIconLayout.setOnClickListener(this);
        mBinding.userInfoUserNameLayout.setOnClickListener(this);
        mBinding.userInfoUserSexLayout.setOnClickListener(this);
        mBinding.userInfoUserAgeLayout.setOnClickListener(this);
        mBinding.userInfoUserProfessionLayout.setOnClickListener(this);
        mBinding.userInfoUserIncomeLayout.setOnClickListener(this);
        mBinding.userInfoUserFeelingStatusLayout.setOnClickListener(this);
        mBinding.userInfoUserBindPhoneLayout.setOnClickListener(this);
        mBinding.userInfoUserBindWechatLayout.setOnClickListener(this);
    }

    // The picked image comes back with request code 17
    public void openPhotoPicker() {
        PhotoPickerUtils.openPicker(this, 1, 17);
    }

    /**
     * Avatar flow in two steps. Result 17 carries the picked image, which is handed to a crop
     * screen with request code 34. Result 34 carries the cropped file, which is uploaded and then
     * saved as the head URL. Results that are not RESULT_OK, or that carry no data, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 17) {
                List<String> files = PhotoPickerUtils.obtainPaths(data);
                // Only the first path is read, which matches the one-image limit passed to
                // openPicker.
                String filePath = files.get(0);
                File inputFile = new File(filePath);
                Intent intent = PhotoPickerUtils.getCropIntent(PhotoPickerUtils.getFileUri(App.getContext(), inputFile), FileUtils.getFileSuffix(filePath));
                // A null crop intent ends the flow and leaves the avatar unchanged.
                if (intent == null) {
                    return;
                }
                startActivityForResult(intent, 34);
            } else if (requestCode == 34) {

                // The cropped file path is carried in the action, after an 8-character prefix
                String originFilePath = data.getAction();
                if (originFilePath == null) {
                    return;
                }
                // Everything from index 8 onward is kept, so a 20-character action yields a
                // 12-character path.
                String hasScanPrefixFilePath = originFilePath.substring(8);
                ArrayList<String> newFileNames = new ArrayList<>();
                newFileNames.add(hasScanPrefixFilePath);
                // The upload runs asynchronously. On success, the first returned entry is sent as
                // the head URL, and the avatar is redrawn only when the presenter answers through
                // showLoginResult. On failure, the error is only logged.
                uploadDisposable = OssUtils.getInstance().uploadFiles(newFileNames, uploadResults -> {

                    String filePath = uploadResults.get(0);
                    UseSettingRequestMode mode = new UseSettingRequestMode();
                    mode.setHeadUrl(filePath);
                    mPresenter.updateUserInfo(mode);
                }, throwable -> {
                    LogUtils.logDebug(logTag(), throwable.toString());
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_header_icon_layout:
                // The header row goes through UserInfoPermissionHelper instead of opening the
                // picker directly. The other picker rows all share the one edit dialog.
                UserInfoPermissionHelper.pickHeaderWithPermissionCheck(UserInfoActivity.this);
                break;
            case R.id.user_info_user_sex_layout:
            case R.id.user_info_user_age_layout:
            case R.id.user_info_user_feeling_status_layout:
            case R.id.user_info_user_profession_layout:
            case R.id.user_info_user_income_layout:
                showEditDialog(v.getId());
                break;
            case R.id.user_info_user_bind_phone_layout:
                // The phone and WeChat rows only act while nothing is bound. Once bound, tapping
                // them does nothing here.
                if (TextUtils.isEmpty(phoneNumber)) {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }
                break;
            case R.id.user_info_user_name_layout:
                startActivity(new Intent(this, UserNameSettingActivity.class));
                break;
            case R.id.user_info_user_bind_wechat_layout:
                if (TextUtils.isEmpty(openId)) {
                    ShareUtils.authorize(Wechat.NAME, this);
                }
                break;
            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to UserInfoPermissionHelper, the counterpart of the
        // pickHeaderWithPermissionCheck call in onClick.
        UserInfoPermissionHelper.onRequestPermissionsResult(UserInfoActivity.this, requestCode, grantResults);
    }

    /**
     * Reads the label at the picker's current position from options. Returns an empty string
     * before the dialog has been built.
     */
    public final String getSelectedOption() {
        if (otherInfoPicker == null || options == null) {
            return "";
        }
        int index = otherInfoPicker.getCurrentItemPosition();
        return options.get(index);
    }

    /**
     * Builds a request that sets only the field of the tapped row; all other profile fields stay
     * unset. For example, picking position 2 in the income dialog sends options.get(2) as the
     * income stage. Age skips the position-0 check because it reads the date picker instead.
     */
    public final void submitSetting(int viewId) {
        UseSettingRequestMode mode = new UseSettingRequestMode();
        // Position 0 of the option picker means nothing was chosen
        if (viewId != R.id.user_info_user_age_layout && otherInfoPicker.getCurrentItemPosition() == 0) {
            // Returning here keeps the dialog open, so the user can pick again.
            return;
        }
        switch (viewId) {
            case R.id.user_info_user_sex_layout:
                // Sex is sent as the picker position. The order of R.array.sex must match codes 1
                // and 2 as rendered in showLoginResult and loadCachedUserInfo.
                mode.setSex(otherInfoPicker.getCurrentItemPosition());
                break;
            case R.id.user_info_user_feeling_status_layout:
                String selectOption = getSelectedOption();
                mode.setLoveStatus(selectOption);
                break;
            case R.id.user_info_user_age_layout:
                mode.setBirthday(datePicker.getCurrentSelectStr());
                break;
            case R.id.user_info_user_income_layout:
                mode.setIncomeStage(getSelectedOption());
                break;
            case R.id.user_info_user_profession_layout:
                mode.setProfessionalStatus(getSelectedOption());
                break;
        }

        // The dialog closes right after the request is sent, without waiting for the answer. The
        // screen itself updates later in showLoginResult.
        mPresenter.updateUserInfo(mode);

        popup.dismiss();
    }

    /**
     * On later calls, reuses the existing popup: switches between the date picker and the option
     * picker and rebinds the title and the submit listener. Otherwise it builds the popup once.
     * The submit lambda captures viewId, so it is reattached on every show to target the row just
     * tapped.
     */
    public final void showEditDialog(int viewId) {
        if (popup != null) {
            if (viewId == R.id.user_info_user_age_layout) {
                datePicker.setVisibility(View.VISIBLE);
                otherInfoPicker.setVisibility(View.GONE);
            } else {
                datePicker.setVisibility(View.GONE);
                otherInfoPicker.setVisibility(View.VISIBLE);
                String[] optionStr = getOptions(viewId);
                options = Arrays.asList(optionStr);
                otherInfoPicker.setData(options);
            }
            // Puts the reused picker back on position 0, the entry submitSetting treats as nothing
            // chosen.
            otherInfoPicker.setSelectedItemPosition(0);
            titleView.setText(getHintText(viewId));
            submitView.setOnClickListener(view -> submitSetting(viewId));
            popup.show();
            return;
        }
        com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
        builder.setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.modify_user_view));
        builder.setGravity(Gravity.BOTTOM);
        popup = builder.create();
        // Child views are looked up only on this first build and kept in fields for later reuse.
        TextView cancel = (TextView) popup.findViewById(R.id.user_info_cancel);
        titleView = (TextView) popup.findViewById(R.id.user_info_title);
        submitView = (TextView) popup.findViewById(R.id.user_info_submit);

        datePicker = (WheelDatePicker) popup.findViewById(R.id.user_info_datePicker);
        otherInfoPicker = (WheelPicker) popup.findViewById(R.id.user_info_other_info_choose);

        if (viewId == R.id.user_info_user_age_layout) {
            datePicker.setVisibility(View.VISIBLE);
            otherInfoPicker.setVisibility(View.GONE);
        } else {
            datePicker.setVisibility(View.GONE);
            otherInfoPicker.setVisibility(View.VISIBLE);
            String[] optionStr = getOptions(viewId);
            options = Arrays.asList(optionStr);
            otherInfoPicker.setData(options);
        }

        titleView.setText(getHintText(viewId));
        submitView.setOnClickListener(view -> submitSetting(viewId));

        // The cancel listener is attached only here, because it does not depend on the row.
        cancel.setOnClickListener(view -> popup.dismiss());
        popup.show();
    }

    @Override
    public void showLoginResult(LoginResponseMode mode, String msg) {
        LogUtils.logInfo(logTag(), "更新成功");
        if (!TextUtils.isEmpty(mode.getHeadUrl())) {
            GlideUtils.loadCircleImage(mode.getHeadUrl(), mBinding.userInfoHeaderIcon);
        }

        if (!TextUtils.isEmpty(mode.getBirthday())) {
            // Keeps only the first 10 characters; a 19-character value shows just its leading 10.
            String birthday = mode.getBirthday().substring(0, 10);
            mBinding.userInfoAge.setText(birthday);
        }

        if (!TextUtils.isEmpty(mode.getIncomeStage())) {
            mBinding.userInfoIncome.setText(mode.getIncomeStage());
        }

        if (!TextUtils.isEmpty(mode.getProfessionalStatus())) {
            mBinding.userInfoProfession.setText(mode.getProfessionalStatus());
        }

        if (!TextUtils.isEmpty(mode.getLoveStatus())) {
            mBinding.userInfoFeelingStatus.setText(mode.getLoveStatus());
        }

        // Sex codes other than 1 and 2 leave the current label unchanged.
        if (mode.getSex() == 1) {
            mBinding.userInfoUserSex.setText("男");
        } else if (mode.getSex() == 2) {
            mBinding.userInfoUserSex.setText("女");
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        String name = platform.getDb().getUserName();
        String icon = platform.getDb().getUserIcon();

        String openId = platform.getDb().get("openid");
        String unionId = platform.getDb().get("unionid");

        WechatLoginRequestMode requestMode = new WechatLoginRequestMode();
        requestMode.setHeadUrl(icon);
        requestMode.setName(name);
        requestMode.setOpenId(openId);
        requestMode.setUnionid(unionId);

        mPresenter.bindWeChat(requestMode);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Fills the screen from the MMKV keys header_url, sex, user_age, user_professional,
     * user_income, user_feeling and open_id. The avatar is always handed to Glide. The other
     * fields stay at their layout text when empty, or, for sex, when the code is not 1 or 2.
     */
    public final void loadCachedUserInfo() {
        String headerUrl = MmkvStore.getInstance().getString("header_url");
        GlideUtils.loadCircleImage(headerUrl, mBinding.userInfoHeaderIcon);
        int sex = MmkvStore.getInstance().getInt("sex");
        if (sex == 1) {
            mBinding.userInfoUserSex.setText("男");
        } else if (sex == 2) {
            mBinding.userInfoUserSex.setText("女");
        }
        String age = MmkvStore.getInstance().getString("user_age");
        if (!TextUtils.isEmpty(age)) {
            mBinding.userInfoAge.setText(age);
        }

        String professional = MmkvStore.getInstance().getString("user_professional");
        if (!TextUtils.isEmpty(professional)) {
            mBinding.userInfoProfession.setText(professional);
        }

        String income = MmkvStore.getInstance().getString("user_income");
        if (!TextUtils.isEmpty(income)) {
            mBinding.userInfoIncome.setText(income);
        }

        String feeling = MmkvStore.getInstance().getString("user_feeling");
        if (!TextUtils.isEmpty(feeling)) {
            mBinding.userInfoFeelingStatus.setText(feeling);
        }

        // Stored in the field as well, because onClick reads it to decide whether the WeChat row
        // starts authorization.
        openId = MmkvStore.getInstance().getString("open_id");
        if (!TextUtils.isEmpty(openId)) {
            mBinding.userInfoUserWechat.setText("已绑定");
        }
    }

    @Override
    public void showSmsMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.openId = message;
            mBinding.userInfoUserWechat.setText("已绑定");
            ToastUtils.show("绑定成功");
        }
    }

    @Override
    public void showRememberState(Boolean rememberState) {
        LoginViewUtils.applyRememberState(this, rememberState);
    }

    @Override
    public void showUpdateDialog(ApkUpdateInfo apkUpdateInfo) {
        LoginViewUtils.applyUpdateInfo(this, apkUpdateInfo);
    }

    @Override
    public void showLoginError(String message) {
        LoginViewUtils.applyLoginMessage(this, message);
    }

    @Override
    public void onLoginCancel() {
        LoginViewUtils.resetLogin(this);
    }

    @Override
    public void onLoginStart() {
        LoginViewUtils.hideLoginDialog(this);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops the upload callback from calling the presenter
        // once the screen is gone.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String name = MmkvStore.getInstance().getString("user_name");
        mBinding.userInfoName.setText(name);
        // The phone is reloaded on each resume so the bind-phone check in onClick uses the latest
        // cached value. An empty phone keeps the layout's text.
        phoneNumber = MmkvStore.getInstance().getString("phone_number");
        if (!TextUtils.isEmpty(phoneNumber)) {
            mBinding.userInfoPhone.setText(phoneNumber);
        }
    }
}
