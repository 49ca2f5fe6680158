/*
 * Lists the user's orders of one kind, chosen by the "type_position" argument, and lets the user
 * pay an outstanding order or open a comment screen for it. Payment goes through a bottom dialog
 * that is built once and rebound to each order. Its pay button either requests a WAP payment URL,
 * which is opened with a view intent, or starts a payment through the OrderPresenter. On the URL
 * route, awaitingPayReturn and pendingCourseUuid let onResume ask for the result when the user
 * comes back. Results from either route are shown by showPayResultDialog, and a success reloads
 * the orders.
 */
package com.rennevio.ygproject.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.app.core.activity.OrderCommentActivity;
import app.ui.binding.CustomRecycleViewBinding;
import app.presenter.OrderPresenter;
import app.mvp.view.PaymentView;
import app.mvp.view.PaymentViewUtils;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.PayUtils;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.MyOrderRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.AliPayResult;
import com.rennevio.ygproject.mode.CustomerConnectMethod;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.mode.MyOrderMode;
import com.rennevio.ygproject.mode.PayOrderRequestMode;
import com.rennevio.ygproject.mode.PayResultMode;
import com.rennevio.ygproject.mode.UserCollectAttentionPublishMode;

import java.util.ArrayList;

public class MyOrderFragment extends BaseFragment<OrderPresenter, CustomRecycleViewBinding> implements PaymentView {
    public MyOrderRecycleViewAdapter adapter;

    /**
     * Created on the first showPayDialog call and reused afterwards. amountInput and amountWatcher
     * always refer to the views and listener of the latest binding.
     */
    public DialogPlus payDialog;

    public EditText amountInput;
    public TextWatcher amountWatcher;
    /**
     * Set true only when a payment URL is opened and cleared when a pay result arrives.
     * pendingCourseUuid is set only on the WAP route.
     */
    public boolean awaitingPayReturn = false;
    public String pendingCourseUuid;

    @Override
    public void showMessageList(ArrayList<MineMessageResponse> responses) {
        // These PaymentView callbacks pass this fragment to PaymentViewUtils, which does the work.
        PaymentViewUtils.applyOrderList(this, responses);
    }

    @Override
    public void showCollectMode(UserCollectAttentionPublishMode collectAttentionPublishMode) {
        PaymentViewUtils.applyCollectMode(this, collectAttentionPublishMode);
    }

    @Override
    public void onPaymentCancel() {
        PaymentViewUtils.resetPayment(this);
    }

    @Override
    public void showServiceMethod(CustomerConnectMethod connectMethod) {
        PaymentViewUtils.applyServiceMethod(this, connectMethod);
    }

    @Override
    public CustomRecycleViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return CustomRecycleViewBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        if (getArguments() == null) {
            return;
        }
        mBinding.recycleView.setLoadMoreEnabled(false);
        int type = getArguments().getInt("type_position");

        mBinding.recycleView.setRefreshEnabled(true);
        // A type of 1 is passed to the adapter as a boolean flag. The same type is used for every
        // later reload.
        adapter = new MyOrderRecycleViewAdapter(R.layout.item_my_order_list, type == 1);
        mBinding.recycleView.setAdapter(adapter);
        mPresenter.loadOrders(type);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            MyOrderMode item = (MyOrderMode) adapter1.getItem(position);
            if (item == null) {
                return;
            }
            // The pay button opens the payment dialog. The comment button opens
            // OrderCommentActivity, with the order under "current_order", only for orders that are
            // not content.
            if (view.getId() == R.id.item_my_order_pay_button) {
                showPayDialog(item);
            } else if (view.getId() == R.id.item_my_order_to_comment) {
                if (item.getIsContent()) {
                } else {
                    Intent intent = new Intent(getActivity(), OrderCommentActivity.class);
                    intent.putExtra("current_order", item);
                    startActivity(intent);
                }
            }
        });

        // A refresh reloads the same order type, and showOrders ends the refresh.
        mBinding.recycleView.setOnRefreshListener(refreshLayout -> mPresenter.loadOrders(type));
    }


    /**
     * 显示支付
     *
     * @param orderMode 订单数据
     */
    public final void showPayDialog(MyOrderMode orderMode) {
        if (getActivity() == null) {
            return;
        }

        if (payDialog != null) {
            // Rebinding looks up the views again, fills in this order's amount and attaches a new
            // watcher and new click handlers.
            bindPayDialog(orderMode);
            payDialog.show();
            return;
        }

        DialogPlusBuilder builder = DialogPlus.newDialog(getActivity());
        builder.setGravity(Gravity.BOTTOM);
        // bindPayDialog adds a new watcher each time, so removing it on dismiss keeps at most one
        // watcher on the input across reopenings.
        builder.setOnDismissListener(bottomPopup -> {
            if (amountInput != null && amountWatcher != null) {
                amountInput.removeTextChangedListener(amountWatcher);
            }
        });
        builder.setContentHeight((int) getResources().getDimension(R.dimen.app_bottom_pop_window_height));
        builder.setContentHolder(new ViewHolder(R.layout.dialog_pay_money));
        payDialog = builder.create();
        bindPayDialog(orderMode);
        payDialog.show();
    }

    public final void bindPayDialog(MyOrderMode orderMode) {
        ImageView close = (ImageView) payDialog.findViewById(R.id.dialog_pay_money_close);
        amountInput = (EditText) payDialog.findViewById(R.id.dialog_pay_money_input_money);
        TextView payAmount = (TextView) payDialog.findViewById(R.id.dialog_pay_money_hint_to_pay_money);
        RadioGroup payChannel = (RadioGroup) payDialog.findViewById(R.id.dialog_pay_money_method_choose);
        TextView payPrice = (TextView) payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_money);
        Button pay = (Button) payDialog.findViewById(R.id.dialog_pay_money_bottom_pay_button);

        // The amount due is the order price minus what has already been paid, turned into text
        // with %s. For example, a price of 100 with 30 already paid shows the string form of 70 in
        // the input, the hint and the bottom price.
        String price = String.format("%s", orderMode.getOrderPrice() - orderMode.getActualPayPrice());
        amountInput.setText(price);
        payAmount.setText("待支付".concat(price).concat("元"));
        payPrice.setText("¥".concat(price));

        close.setOnClickListener(v -> {
            if (payDialog != null) {
                payDialog.dismiss();
            }
        });
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing s calls this watcher again. Each branch that edits the text therefore
                // returns and lets the nested call update the price label.
                String temp = s.toString();
                //限制小数点后两位
                int posDotPos = temp.indexOf(".");
                // Without a decimal point the typed text is shown as it is.
                if (posDotPos < 0) {
                    payPrice.setText(String.format("¥%s", temp.trim()));
                    return;
                }
                //第一位输入的是".",自动转变为"0."
                if (temp.startsWith(".") && posDotPos == 0) {
                    s.insert(0, "0");
                    return;
                    //限制开头不能是多个"0"
                } else if (temp.startsWith("0") && temp.length() > 1 && posDotPos > 1) {
                    s.delete(0, 1);
                    return;
                }
                //小数点后最多两位
                if (temp.length() - posDotPos - 1 > 2) {
                    s.delete(posDotPos + 3, posDotPos + 4);
                }
                payPrice.setText(String.format("¥%s", amountInput.getText().toString().trim()));
            }
        };
        amountInput.addTextChangedListener(amountWatcher);
        pay.setOnClickListener(v -> {
            PayOrderRequestMode mode = new PayOrderRequestMode();
            mode.setCourseUuid(orderMode.getCourseUuid());
            mode.setOrderUuid(orderMode.getOrderUuid());
            // The Alipay radio button maps to pay way 2, and any other choice, including none,
            // maps to 1.
            mode.setPayWay(payChannel.getCheckedRadioButtonId() ==
                    R.id.dialog_pay_money_ali_method ? 2 : 1);
            try {
                // An empty or non-numeric amount stops the click here, with no request and the
                // dialog still open.
                mode.setPrice(Float.parseFloat(amountInput.getText().toString().trim()));
            } catch (NumberFormatException e) {
                return;
            }
            // The course type decides the route. Only the WAP route records the course uuid that
            // onResume later uses to ask for the result.
            if (PayUtils.getInstance().isValidCode(orderMode.getCourseType())) {
                pendingCourseUuid = orderMode.getCourseUuid();
                mPresenter.loadWapPay(mode);
            } else {
                mPresenter.payOrder(getActivity(), mode);
            }

            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }
        });
    }


    @Override
    public void showAliPayResult(AliPayResult result) {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        // Only a result status exactly equal to "9000" counts as success.
        showPayResultDialog(TextUtils.equals(result.getResultStatus(), "9000"));
    }

    @Override
    public void showPaymentUrl(String url) {
        if (url == null) {
            return;
        }
        // The flag is set before leaving the app, so the next onResume asks the presenter for the
        // payment result.
        awaitingPayReturn = true;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void showPayResult(PayResultMode payResultMode) {
        // A result of 1 or 2 counts as success. Clearing the flag stops later resumes from asking
        // again.
        showPayResultDialog(payResultMode.getResult() == 1 || payResultMode.getResult() == 2);
        awaitingPayReturn = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both values are needed. onResume also runs when the fragment first shows, and then the
        // flag is still false.
        if (awaitingPayReturn && pendingCourseUuid != null) {
            mPresenter.loadPayResult(pendingCourseUuid);
        }
    }


    public final void showPayResultDialog(boolean isSuccess) {
        if (getActivity() == null) {
            return;
        }
        LogUtils.logInfo(logTag(), "show result dialog===============================");
        DialogPlusBuilder builder = DialogPlus.newDialog(getActivity());
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_pay_result));
        builder.setGravity(Gravity.CENTER);
        DialogPlus resultDialog = builder.create();
        ImageView img = (ImageView) resultDialog.findViewById(R.id.pay_result_dialog_img);
        TextView result = (TextView) resultDialog.findViewById(R.id.pay_result_dialog_status);
        TextView desc = (TextView) resultDialog.findViewById(R.id.pay_result_dialog_desc);
        Button button = (Button) resultDialog.findViewById(R.id.pay_result_dialog_btn);
        // On success the layout's default image and texts stay, and the button reloads the orders
        // of the original type. On failure the image, texts and button label change, and the
        // button only closes the dialog.
        if (isSuccess) {
            button.setOnClickListener(v -> {
                resultDialog.dismiss();
                mPresenter.loadOrders(getArguments().getInt("type_position"));
            });
            resultDialog.show();
        } else {
            ImageLoader.with(App.getContext())
                    .load(R.drawable.pay_result_failed)
                    .into(img);
            result.setText(getResources().getString(R.string.pay_failed));
            desc.setText(getResources().getString(R.string.pay_failed_desc));
            button.setText(getResources().getString(R.string.pay_again));
            button.setOnClickListener(v -> resultDialog.dismiss());
            resultDialog.show();
        }
    }

    @Override
    public OrderPresenter initPresent() {
        return new OrderPresenter();
    }

    @Override
    public void showOrders(ArrayList<MyOrderMode> listData) {
        // The refresh is ended even for a null list, and a null list leaves the shown orders
        // unchanged.
        mBinding.recycleView.finishRefresh();
        if (listData != null) {
            adapter.replaceData(listData);
        }
    }
}
