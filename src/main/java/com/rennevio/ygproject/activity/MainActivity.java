/*
 * Hosts the app's bottom-tab screen: a radio group picks a tab, and its listener opens a fragment
 * transaction that hides every created tab fragment and then either shows the tab's existing
 * fragment or creates and adds it, so each fragment is built once and afterwards only hidden or
 * shown. Login presenter callbacks, the login_state extra of new intents and the waitingForLogin
 * flag work together to move the selected tab around login. A repeating timer walks through live
 * courses and shows one invite dialog per entry while the screen is resumed. A floating live-room
 * entry is shown on resume only while LiveRoomNavigator holds a live room.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import c.b.c.w;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;

import app.ui.binding.ActivityMainBinding;
import app.mobile.core.helper.ActivityHelper;
import app.presenter.LoginPresenter;
import app.util.DeviceUtils;
import app.util.DialogFactory;
import app.util.LiveRoomNavigator;
import app.util.MmkvStore;
import app.util.StringUtils;
import app.mvp.view.LoginView;
import app.mvp.view.LoginViewUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.hjq.toast.ToastUtils;
import com.mob.pushsdk.MobPush;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.fragment.main.ExploreFragment;
import com.rennevio.ygproject.fragment.main.HomeFragment;
import com.rennevio.ygproject.fragment.main.LiveFragment;
import com.rennevio.ygproject.fragment.main.MineFragment;
import com.rennevio.ygproject.fragment.main.NewWorthResourceFragment;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.LoginResponseMode;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity<LoginPresenter, ActivityMainBinding> implements LoginView, IIdentifierListener {

    /**
     * Last tab whose fragment was actually shown or added; onResume re-checks it after a visitor
     * returns from the login screen.
     */
    private int selectedTabId = R.id.navigation_home;
    /**
     * Begun by the tab listener and committed by showFragment or addFragment, so those two helpers
     * only work inside that listener.
     */
    private FragmentTransaction fragmentTransaction;
    private HomeFragment homeFragment;
    private NewWorthResourceFragment newWorthResourceFragment;
    private LiveFragment liveFragment;
    private ExploreFragment exploreFragment;
    private MineFragment mineFragment;
    /**
     * Set when a visitor taps the mine tab and is sent to login; onResume clears it once a token
     * or visitor state is present.
     */
    private boolean waitingForLogin;
    private long lastBackPressTime;

    private CountDownTimer countDownTimer;
    private DialogPlus inviteDialog;

    private ImageView inviteHeaderIcon;
    private TextView inviteNameText;
    private TextView inviteTitleText;
    private TextView inviteDescText;
    /**
     * True between onResume and onPause; invites are only shown while it is true.
     */
    private boolean resume;
    /**
     * Position in liveModeList of the next invite; it is never reset, so each entry is offered at
     * most once.
     */
    private int inviteIndex;
    private TextView inviteLivingTagText;
    /**
     * Entry currently shown in the invite dialog; the agree button opens this one.
     */
    private LiveMode liveMode;

    private void checkApkUpdate() {
        mPresenter.checkApkUpdate();
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A fresh transaction per check change; the hides below are only committed if a branch
            // later calls showFragment or addFragment.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            hideAllFragments(fragmentTransaction);
            switch (group.getCheckedRadioButtonId()) {
                case R.id.navigation_home:
                    // Every tab except mine switches the status bar to dark font; the mine tab
                    // leaves the current bar settings as they are.
                    ImmersionBar immersionBar = getImmersionBar();
                    immersionBar.statusBarDarkFont(true);
                    immersionBar.init();
                    // Returning here also leaves onCheckedChanged, skipping creation because the
                    // fragment already exists and was just shown.
                    if (showFragment(homeFragment)) return;
                    homeFragment = new HomeFragment();
                    addFragment(homeFragment);
                    break;
                case R.id.navigation_community:
                    ImmersionBar immersionBarqq = getImmersionBar();
                    immersionBarqq.statusBarDarkFont(true);
                    immersionBarqq.init();
                    if (showFragment(exploreFragment)) return;
                    exploreFragment = new ExploreFragment();
                    addFragment(exploreFragment);
                    break;
                case R.id.navigation_wroth_resource:
                    ImmersionBar immersionBarww = getImmersionBar();
                    immersionBarww.statusBarDarkFont(true);
                    immersionBarww.init();
                    if (showFragment(newWorthResourceFragment)) return;
                    newWorthResourceFragment = new NewWorthResourceFragment();
                    addFragment(newWorthResourceFragment);
                    break;
                case R.id.navigation_live:
                    ImmersionBar immersionBarvv = getImmersionBar();
                    immersionBarvv.statusBarDarkFont(true);
                    immersionBarvv.init();
                    if (showFragment(liveFragment)) return;
                    liveFragment = new LiveFragment();
                    addFragment(liveFragment);
                    break;
                case R.id.navigation_mine:
                    // A visitor is sent to login and the transaction is never committed, so the
                    // previous fragment stays on screen even though the mine button is checked.
                    if (MmkvStore.getInstance().getBoolean("is_visitor")){
                        LiveRoomNavigator.openLogin(MainActivity.this);
                        waitingForLogin = true;
                        return;
                    }
                    if (showFragment(mineFragment)) return;
                    mineFragment = new MineFragment();
                    addFragment(mineFragment);
                    break;
            }
        }
    };

    /**
     * 显示已添加的Fragment
     */
    private boolean showFragment(BaseFragment baseFragment) {
        // Null means the tab was never opened, telling the caller to create and add it instead.
        if (baseFragment == null) return false;
        fragmentTransaction.show(baseFragment);
        fragmentTransaction.commit();
        selectedTabId = mBinding.navView.getCheckedRadioButtonId();
        return true;
    }

    /**
     * Counts timer ticks so the first tick is skipped and no invite appears on it.
     */
    private int tickCount = 0;
    private ArrayList<LiveMode> liveModeList = new ArrayList<>();
    private long lastInviteTime = 0;

    /**
     * Each call replaces the invite list with the live courses from the given list, but the timer
     * is created only on the first call and inviteIndex keeps its position.
     */
    public void scheduleLiveInvites(ArrayList<CourseContentList> courses) {
        liveModeList.clear();
        for (CourseContentList course : courses) {
            LiveMode liveMode = course.getLiveMode();
            if (liveMode!=null&& liveMode.getIsLive()){
                liveModeList.add(liveMode);
            }
        }
        // An existing timer keeps running and simply picks up the new list on its next tick.
        if (countDownTimer!=null){
            return;
        }
        // 每30秒检查一次，距上次邀约超过20秒且页面可见时展示下一个直播邀约
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE,30*1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount++;
                // lastInviteTime starts at 0, so the first check always passes this gap.
                if (System.currentTimeMillis()-lastInviteTime <= 20*1000)return;
                // For example, with the dialog built and hidden and 30 seconds since the last
                // invite, the next entry is shown on this tick; while the dialog is still showing
                // the tick does nothing.
                if (resume&&tickCount > 1){
                    if (inviteDialog!=null){
                        if (inviteDialog.isShowing()){
                            return;
                        }
                        showNextInvite();
                        return;
                    }
                    // The dialog and its views are built once, on the first eligible tick, and
                    // reused for every later invite.
                    inviteDialog = DialogFactory.showCustomDialog(MainActivity.this,R.layout.invite_into_live);
                    inviteHeaderIcon = (ImageView) inviteDialog.findViewById(R.id.dialog_invite_header_icon);
                    inviteNameText = (TextView) inviteDialog.findViewById(R.id.dialog_invite_name);
                    inviteTitleText = (TextView) inviteDialog.findViewById(R.id.dialog_invite_title);
                    inviteDescText = (TextView) inviteDialog.findViewById(R.id.dialog_invite_desc);
                    inviteLivingTagText = (TextView) inviteDialog.findViewById(R.id.dialog_invite_living_tag);
                    inviteDialog.findViewById(R.id.dialog_invite_reject).setOnClickListener(v -> {
                        inviteDialog.dismiss();
                    });
                    inviteDialog.findViewById(R.id.dialog_invite_agree).setOnClickListener(v -> {
                        // liveMode is null only if no invite has been filled in yet.
                        if (liveMode==null)return;
                        Intent intent = new Intent(MainActivity.this, LiveRoomActivity.class);
                        intent.putExtra("live_info",(Parcelable) liveMode);
                        startActivity(intent);
                        inviteDialog.dismiss();
                    });
                    // Fills the freshly built dialog with the first entry and shows it.
                    showNextInvite();
                }
            }

            @Override
            public void onFinish() {

            }

        }.start();
    }

    /**
     * 获取手机唯一标识码
     */
    public void requestDeviceIds() {
        // From Android Q the OAID is fetched asynchronously and arrives in OnSupport; older
        // versions log in directly with the IMEI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MdidSdkHelper.InitSdk(App.getContext(), true, this);
        } else {
            String imei = DeviceUtils.getImei(this);
            // Exactly one identifier is passed to virtualLogin, the other being an empty string.
            mPresenter.virtualLogin(imei, "");
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        // With no supplier no identifier is available and no virtual login is attempted.
        if (idSupplier == null) {
            return;
        }
        String oaid = idSupplier.getOAID();
        mPresenter.virtualLogin("", oaid);
    }

    @Override
    public ActivityMainBinding getLayoutBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter initPresent() {
        return new LoginPresenter();
    }


    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.init();
    }

    @Override
    public void initView() {
        w.j(this);
        // Push registration is only sent for a stored uuid of a non-visitor user.
        if (!TextUtils.isEmpty(MmkvStore.getInstance().getString("uuid"))&&!MmkvStore.getInstance().getBoolean("is_visitor")) {
            MobPush.getRegistrationId(registrationId -> {
                mPresenter.registerMobPush(registrationId);
            });
        }
        // The listener must be attached before the community tab is checked below, or no starting
        // fragment would be added.
        mBinding.navView.setOnCheckedChangeListener(checkedChangeListener);
        // Until the agreement flag is stored, the update check waits for the agreement dialog's
        // callback.
        if (!MmkvStore.getInstance().getBoolean("is_agreement")) {
            DialogFactory.showUserAgreementDialog(this, aBoolean -> checkApkUpdate());
        }else {
            w.h(App.getContext(),true);
            checkApkUpdate();
        }
        ((RadioButton) findViewById(R.id.navigation_community)).setChecked(true);
        // In audit mode the home and mine buttons are hidden, leaving the community tab checked
        // above as the start page.
        if (App.isAudit){
            mBinding.navigationHome.setVisibility(View.GONE);
            mBinding.navigationMine.setVisibility(View.GONE);
        }
        // Closing the floating entry ends the live room and hides both floating views.
        mBinding.mainLivingViewCloseIcon.setOnClickListener(v -> {
            LiveRoomNavigator.finishLiveRoom();
            mBinding.mainFloatLivingView.setVisibility(View.GONE);
            mBinding.mainLivingViewHeaderIcon.setVisibility(View.GONE);
        });
        View.OnClickListener clickListener = view -> {
            startActivity(new Intent(this,LiveRoomActivity.class));
        };
        mBinding.mainLivingViewHeaderIcon.setOnClickListener(clickListener);
        mBinding.mainFloatLivingView.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the mine fragment receives forwarded activity results.
        if(mineFragment != null){
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms exits: a press at 10000 shows the toast, one at 11500 (gap
        // 1500) exits, but one at 12500 (gap 2500) shows the toast again.
        if (now - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出程序");
            lastBackPressTime = now;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Stops further invite ticks once the screen is gone.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        LiveRoomNavigator.finishLiveRoom();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 2 starts a login with permission check, 1 reloads the home tabs if the home fragment
        // exists, 3 checks the live tab so the listener switches to it; a missing extra reads as 0
        // and does nothing.
        int state = intent.getIntExtra("login_state", 0);
        if (state == 2) {
            ActivityHelper.loginWithPermissionCheck(this);
        } else if (state == 1) {
            if (homeFragment != null) {
                homeFragment.loadTabs();
            }
        } else if (state == 3) {
            mBinding.navigationLive.setChecked(true);
        }
    }

    @Override
    public void onPause() {
        resume = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        resume = true;
        // The floating entry reflects whether a live room is still open whenever this screen comes
        // back.
        if (LiveRoomNavigator.getLiveRoomRef()!=null){
            mBinding.mainFloatLivingView.setVisibility(View.VISIBLE);
            mBinding.mainLivingViewHeaderIcon.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(LiveRoomActivity.getMentorPictureUrl(),mBinding.mainLivingViewHeaderIcon);
        }else {
            mBinding.mainFloatLivingView.setVisibility(View.GONE);
            mBinding.mainLivingViewHeaderIcon.setVisibility(View.GONE);
        }
        if (waitingForLogin){
            boolean visitor = MmkvStore.getInstance().getBoolean("is_visitor");
            String token = MmkvStore.getInstance().getString("app_token");
            // Login ended either as visitor or with a token, so the tab selected before the mine
            // tap is checked again; otherwise login is requested again.
            if (visitor||!TextUtils.isEmpty(token)) {
                ((RadioButton) findViewById(selectedTabId)).setChecked(true);
                waitingForLogin = false;
            }else {
                ActivityHelper.loginWithPermissionCheck(this);
            }
        }
    }

    @Override
    public void onLoginCancel() {
        LoginViewUtils.resetLogin(this);
    }

    @Override
    public void showUpdateDialog(ApkUpdateInfo apkUpdateInfo) {
        // The dialog appears only when the response reports an update.
        if (apkUpdateInfo.isUpdate()) {
            DialogFactory.showApkUpdateDialog(this, apkUpdateInfo);
        }
    }

    @Override
    public void showRememberState(Boolean aBoolean) {
        LoginViewUtils.applyRememberState(this, aBoolean);
    }

    @Override
    public void showSmsMessage(String s) {
        LoginViewUtils.applyLoginError(this, s);
    }

    @Override
    public void onLoginStart() {
        LoginViewUtils.hideLoginDialog(this);
    }

    @Override
    public void showLoginResult(LoginResponseMode mode, String message) {
        ((RadioButton) findViewById(R.id.navigation_home)).setChecked(true);
        if (homeFragment != null) {
            homeFragment.loadTabs();
        }
    }

    @Override
    public void showLoginError(String message) {
        LoginViewUtils.applyLoginMessage(this, message);
    }

    /**
     * 加载Fragment
     */
    private void addFragment(BaseFragment fragment) {
        fragmentTransaction.add(R.id.main_frame_layout, fragment);
        fragmentTransaction.commit();
        selectedTabId = mBinding.navView.getCheckedRadioButtonId();
    }

    /**
     * Hides only fragments that were already created; null fields mark tabs never opened.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) fragmentTransaction.hide(homeFragment);
        if (newWorthResourceFragment != null) fragmentTransaction.hide(newWorthResourceFragment);
        if (liveFragment != null) fragmentTransaction.hide(liveFragment);
        if (exploreFragment != null) fragmentTransaction.hide(exploreFragment);
        if (mineFragment != null) fragmentTransaction.hide(mineFragment);
    }

    /**
     * 展示进入直播间邀约弹窗
     */
    private void showNextInvite() {
        // With an empty list the timer keeps ticking without cancelling, in case a later schedule
        // call fills it.
        if (liveModeList.isEmpty()) return;
        // For example, with three live entries indexes 0, 1 and 2 are shown on later ticks and the
        // fourth attempt, index 3, cancels the timer.
        if (inviteIndex >= liveModeList.size()) {
            countDownTimer.cancel();
            return;
        }
        liveMode = liveModeList.get(inviteIndex);
        GlideUtils.loadImage(liveMode.getMentorPictureUrl(), inviteHeaderIcon);
        inviteNameText.setText(liveMode.getMentorName());
        inviteTitleText.setText(String.format(Locale.CHINESE,"金牌情感咨询师%s邀请你进入直播间", liveMode.getMentorName()));
        inviteDescText.setText(liveMode.getTitle());
        // Falls back to the fixed tag text when the course has no column name.
        inviteLivingTagText.setText(StringUtils.isEmpty(liveMode.getCourseColumnName())?"音频直播":liveMode.getCourseColumnName());
        inviteDialog.show();
        inviteIndex++;
        // Starts the 20 second gap that onTick checks before showing the next invite.
        lastInviteTime = System.currentTimeMillis();
    }
}
