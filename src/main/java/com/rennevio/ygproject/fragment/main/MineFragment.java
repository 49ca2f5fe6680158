/*
 * Builds the user's profile page. It shows the avatar, nickname, profile-completion percentage,
 * collection counts and a message list, and it has buttons that lead to other screens. onResume
 * reloads the profile from MmkvStore each time and asks OrderPresenter for messages and counts.
 * The presenter answers through showMessageList and showCollectMode. The customer service and
 * feedback popups are each built once, on first use, and kept in fields to be reused. The feedback
 * image goes through a storage permission request, a picker, onActivityResult, an upload, and
 * finally the imageUrl that the submit handler sends.
 */
package com.rennevio.ygproject.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.zhihu.matisse.Matisse;
import app.ui.binding.FragmentMineBinding;
import app.permission2.PermissionHelper;
import app.presenter.OrderPresenter;
import app.mvp.view.PaymentView;
import app.mvp.view.PaymentViewUtils;
import app.util.PhotoPickerUtils;
import app.util.MmkvStore;
import app.util.OssUtils;
import app.util.AppUtil;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.LoadFragmentActivity;
import com.rennevio.ygproject.activity.MineMessageChatActivity;
import com.rennevio.ygproject.activity.MyHistoryActivity;
import com.rennevio.ygproject.activity.SystemSettingActivity;
import com.rennevio.ygproject.activity.UserInfoActivity;
import com.rennevio.ygproject.adapter.MineMessageRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.AliPayResult;
import com.rennevio.ygproject.mode.CustomerConnectMethod;
import com.rennevio.ygproject.mode.FeedBackMode;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.mode.MyOrderMode;
import com.rennevio.ygproject.mode.PayResultMode;
import com.rennevio.ygproject.mode.UserCollectAttentionPublishMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.CustomLinearManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MineFragment extends BaseFragment<OrderPresenter, FragmentMineBinding> implements PaymentView, View.OnClickListener {
    /**
     * Built on first use in showCustomerServicePopup, then shown again on later opens instead of
     * being rebuilt.
     */
    public DialogPlus customerServicePopup;
    /**
     * Filled in by showServiceMethod. The phone, QQ and WeChat handlers return early while it is
     * null.
     */
    public CustomerConnectMethod customerConnectMethod;
    /**
     * Set when the service popup is built. showServiceMethod updates it if the contact details
     * arrive while the popup is visible.
     */
    public TextView phoneText;

    /**
     * Holds the first uploaded image's result from onActivityResult. Together with the text, it
     * lets a feedback submission go through when the text is empty.
     */
    public String imageUrl;
    public MineMessageRecycleViewAdapter messageAdapter;

    public DialogPlus feedBackPopup;
    /**
     * Set when the feedback popup is built. onActivityResult uses it to preview the uploaded image
     * and does nothing while it is null.
     */
    public ImageView imageChooseView;

    @Override
    public void showMessageList(ArrayList<MineMessageResponse> mineMessageList) {
        // onResume made this layout invisible, and it becomes visible only once the messages
        // arrive.
        mBinding.mineFragmentMessageLayout.setVisibility(View.VISIBLE);

        messageAdapter.replaceData(mineMessageList);
    }

    @Override
    public OrderPresenter initPresent() {
        return new OrderPresenter();
    }

    @Override
    public FragmentMineBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Every clickable view sends its click to onClick, which picks the action by view id.
        mBinding.mineConnectCustomerService.setOnClickListener(this);
        mBinding.mineConnectFeedBack.setOnClickListener(this);
        mBinding.mineSystemSetting.setOnClickListener(this);
        mBinding.mineUserHeaderIcon.setOnClickListener(this);
        mBinding.mineCourse.setOnClickListener(this);
        mBinding.mineUserCompleteProgress.setOnClickListener(this);
        mBinding.mineUserNickName.setOnClickListener(this);
        mBinding.mineUserEnterUserInfo.setOnClickListener(this);
        mBinding.mineCollection.setOnClickListener(this);
        mBinding.mineHistory.setOnClickListener(this);
        mBinding.mineUserFocusNumber.setOnClickListener(this);
        mBinding.mineUserCollectNumber.setOnClickListener(this);
        mBinding.mineCollectStr.setOnClickListener(this);
        mBinding.mineUserPublishNumber.setOnClickListener(this);
        mBinding.minePublishStr.setOnClickListener(this);
        // The binding keeps no field for the focus label; onClick has its case.
        mBinding.getRoot().findViewById(R.id.mine_focus_str).setOnClickListener(this);
    }

    @Override
    public void showServiceMethod(CustomerConnectMethod connectMethod) {
        customerConnectMethod = connectMethod;
        // The contact details are always stored. The phone text is also updated right away when
        // the popup is already showing, because the request for these details is sent just before
        // the popup first opens.
        if (customerServicePopup != null && customerServicePopup.isShowing()) {
            if (phoneText != null) {
                phoneText.setText("客服电话:".concat(customerConnectMethod.getPhone()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile values are read from MmkvStore on every resume, so changes made on other screens
        // show up on return.
        String headerUrl = MmkvStore.getInstance().getString("header_url");
        String userName = MmkvStore.getInstance().getString("user_name");
        int progress = MmkvStore.getInstance().getInt("complete_progress");
        GlideUtils.loadCircleImage(headerUrl, mBinding.mineUserHeaderIcon);
        mBinding.mineUserNickName.setText(TextUtils.isEmpty(userName) ? "未设置昵称" : userName);
        // The percent sign is passed as an argument so the format string has no literal % in it. A
        // progress of 60 gives text ending in "60%".
        mBinding.mineUserCompleteProgress.setText(String.format(Locale.CHINESE, "资料已完善%d%s", progress, "%"));
        // A new layout manager and adapter are made on each resume. The message header and the
        // click listener are set up again with them.
        LinearLayoutManager linearLayoutManager = new CustomLinearManager();
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.mineFragmentMessageList.setLayoutManager(linearLayoutManager);
        messageAdapter = new MineMessageRecycleViewAdapter();
        TextView headerView = new TextView(getActivity());
        headerView.setTextSize(16);
        headerView.setText("消息");
        headerView.setTextColor(getResources().getColor(R.color.app_main_text_color));
        headerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        messageAdapter.addHeaderView(headerView);
        mBinding.mineFragmentMessageList.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            MineMessageResponse entity = (MineMessageResponse) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), MineMessageChatActivity.class);
            intent.putExtra("message_data", entity);
            startActivity(intent);
        });
        // The list is hidden until showMessageList brings it back. The INVISIBLE state keeps the
        // layout's space.
        mBinding.mineFragmentMessageLayout.setVisibility(View.INVISIBLE);
        mPresenter.loadTeamList();

        mPresenter.loadCollectAttention();
    }

    public final void showCustomerServicePopup() {
        if (getActivity() == null) {
            return;
        }
        // Later opens reuse the popup and copy in the phone number already stored. The contact
        // details are not requested again.
        if (customerServicePopup != null) {
            if (customerConnectMethod != null) {
                phoneText.setText("客服电话:".concat(customerConnectMethod.getPhone()));
            }
            customerServicePopup.show();
            return;
        }
        // The contact details are requested only on the first open. The answer reaches
        // showServiceMethod, which may arrive after the popup is built.
        mPresenter.loadCustomerService();
        DialogPlusBuilder builder = DialogPlus.newDialog(getActivity());
        builder.setContentHolder(new ViewHolder(R.layout.custome_service));
        builder.setGravity(Gravity.BOTTOM);
        builder.setContentHeight((int) getResources().getDimension(R.dimen.app_bottom_pop_window_height));

        customerServicePopup = builder.create();

        ImageView closeIcon = (ImageView) customerServicePopup.findViewById(R.id.connect_customer_close);
        phoneText = (TextView) customerServicePopup.findViewById(R.id.connect_customer_text_phone);
        TextView qqText = (TextView) customerServicePopup.findViewById(R.id.connect_customer_qq);
        TextView weChatText = (TextView) customerServicePopup.findViewById(R.id.connect_customer_we_chat);
        if (customerConnectMethod != null) {
            phoneText.setText("客服电话:".concat(customerConnectMethod.getPhone()));
        }
        // Tapping the phone text opens the system dialer with the number filled in. The call is
        // not placed automatically.
        phoneText.setOnClickListener(v -> {
            if (customerConnectMethod == null) {
                return;
            }
            //use system call phone
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + customerConnectMethod.getPhone());
            intent.setData(data);
            startActivity(intent);
        });
        closeIcon.setOnClickListener(v -> customerServicePopup.dismiss());
        qqText.setOnClickListener(v -> {
            if (customerConnectMethod == null) {
                return;
            }
            AppUtil.openQq(getActivity(), customerConnectMethod.getQq());
        });

        weChatText.setOnClickListener(v -> {
            if (customerConnectMethod == null) {
                return;
            }
            AppUtil.addWeChat(getActivity(), customerConnectMethod.getWeChat(), "");
        });
        customerServicePopup.show();
    }


    public final void showFeedBackPopup() {
        if (getActivity() == null) {
            return;
        }
        // Reusing the popup keeps whatever text and chosen image were already entered.
        if (feedBackPopup != null) {
            feedBackPopup.show();
            return;
        }
        DialogPlusBuilder builder = DialogPlus.newDialog(getActivity());
        builder.setContentHolder(new ViewHolder(R.layout.feed_back));
        builder.setGravity(Gravity.BOTTOM);
        builder.setContentHeight((int) getResources().getDimension(R.dimen.app_bottom_pop_window_height));
        feedBackPopup =  builder.create();

        ImageView closeView = (ImageView) feedBackPopup.findViewById(R.id.feed_back_close);
        TextView submitFeedBack = (TextView) feedBackPopup.findViewById(R.id.feed_back_input_submit);
        EditText inputEdit = (EditText) feedBackPopup.findViewById(R.id.feed_back_input_text);
        imageChooseView = (ImageView) feedBackPopup.findViewById(R.id.feed_back_input_choose_image);

        closeView.setOnClickListener(v -> feedBackPopup.dismiss());

        submitFeedBack.setOnClickListener(v -> {
            String message = inputEdit.getText().toString().trim();
            // A submission needs either non-empty trimmed text or an uploaded image. If both are
            // empty, nothing is sent.
            if (TextUtils.isEmpty(imageUrl)) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
            }
            mPresenter.submitFeedback(new FeedBackMode(message, imageUrl));
        });

        // The picker starts only by way of a storage permission request. The result comes back
        // through onRequestPermissionsResult.
        imageChooseView.setOnClickListener(v -> PermissionHelper.requestStoragePermission(MineFragment.this));

        feedBackPopup.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is passed to PermissionHelper, which handles it with this fragment
        // as the target.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void openImagePicker() {
        // The 17 passed here is the same request code that onActivityResult matches before it
        // handles the result.
        PhotoPickerUtils.openPicker(getActivity(), 1, 17);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            // Results are handled only when they are OK, carry data and use the picker's request
            // code.
            if (requestCode == 17) {
                if (imageChooseView == null) {
                    return;
                }
                // On Android Q and later the picker returns content Uris, which are uploaded as
                // Uris. Earlier versions return file paths, which are uploaded as files.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    List<Uri> photos = Matisse.obtainResult(data);
                    OssUtils.getInstance().uploadUris(photos, result -> {
                        // Only the first upload result is kept. The preview is loaded from the
                        // uploaded image's URL.
                        imageUrl = result.get(0);
                        GlideUtils.loadImage(GlideUtils.buildImageUrl(imageUrl), imageChooseView);
                    }, throwable -> ToastUtils.show("上传失败"));
                } else {
                    // A missing or empty path list stops here before any upload starts.
                    List<String> photos = PhotoPickerUtils.obtainPaths(data);
                    if (photos == null || photos.isEmpty()) {
                        return;
                    }
                    OssUtils.getInstance().uploadFiles(photos, result -> {
                        imageUrl = result.get(0);
                        // On this older branch the preview loads from the local file path rather
                        // than from the uploaded URL.
                        GlideUtils.loadImage(photos.get(0), imageChooseView);
                    }, throwable -> ToastUtils.show("上传失败"));
                }
            }
        }
    }

    @Override
    public void showPaymentUrl(String url) {
        // The payment callbacks are passed to PaymentViewUtils with this fragment as the target.
        PaymentViewUtils.applyPaymentUrl(this, url);
    }

    @Override
    public void showAliPayResult(AliPayResult payResult) {
        PaymentViewUtils.applyAliPayResult(this, payResult);
    }

    @Override
    public void showPayResult(PayResultMode result) {
        PaymentViewUtils.applyPayResult(this, result);
    }

    @Override
    public void showOrders(ArrayList<MyOrderMode> orderList) {
        PaymentViewUtils.applyOrderList(this, orderList);
    }

    @Override
    public void onPaymentCancel() {
        // This callback shows a toast and closes the feedback popup if it is open.
        ToastUtils.show("反馈成功");

        if (feedBackPopup != null && feedBackPopup.isShowing()) {
            feedBackPopup.dismiss();
        }
    }

    @Override
    public void showCollectMode(UserCollectAttentionPublishMode collectMode) {
        // Counts arrive from loadCollectAttention, which runs on each resume. A null response
        // leaves the previous numbers in place.
        if (collectMode == null) {
            return;
        }
        mBinding.mineUserFocusNumber.setText(String.format(Locale.CHINESE, "%d", collectMode.getMentorAttention()));
        mBinding.mineUserPublishNumber.setText(String.format(Locale.CHINESE, "%d", collectMode.getAppDynamic()));
        mBinding.mineUserCollectNumber.setText(String.format(Locale.CHINESE, "%d", collectMode.getCourseCollect()));
    }

    @Override
    public void onClick(View view) {
        // Several ids share one case. The count and its label both go to the same screen. The
        // avatar, nickname, info button and progress text all open the user info screen.
        switch (view.getId()) {
            case R.id.mine_connect_customer_service:
                showCustomerServicePopup();
                break;

            case R.id.mine_connect_feed_back:
                showFeedBackPopup();
                break;

            // The type passed to openLoadFragment chooses the screen: 4 for focus, 3 for publish,
            // 0 for course and 1 for collection.
            case R.id.mine_user_focus_number:
            case R.id.mine_focus_str:
                openLoadFragment(4);
                break;

            case R.id.mine_user_header_icon:
            case R.id.mine_user_nick_name:
            case R.id.mine_user_enter_user_info:
            case R.id.mine_user_complete_progress:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;

            case R.id.mine_user_publish_number:
            case R.id.mine_publish_str:
                openLoadFragment(3);
                break;

            case R.id.mine_system_setting:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                break;

            case R.id.mine_course:
                openLoadFragment(0);
                break;

            case R.id.mine_collection:
            case R.id.mine_user_collect_number:
            case R.id.mine_collect_str:
                openLoadFragment(1);
                break;

            case R.id.mine_history:
                startActivity(new Intent(getActivity(), MyHistoryActivity.class));
                break;
        }
    }

    public final void openLoadFragment(int type) {
        // The type travels as the fragment_type extra, which LoadFragmentActivity receives.
        Intent intent = new Intent(getActivity(), LoadFragmentActivity.class);
        intent.putExtra("fragment_type", type);
        startActivity(intent);
    }

}
