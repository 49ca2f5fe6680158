/*
 * Reads the course from the intent, fills the screen, and on the pay button builds one order
 * request. The course type decides the path. On the web path, showPaymentUrl opens the page
 * outside the app and sets a flag, and onResume then asks the server for the result. On the in-app
 * path, showAliPayResult triggers the same server query. Either way, showPayResult shows the
 * dialog and clears the flag. onDestroy disposes the in-app request's Disposable. The other
 * PaymentView callbacks are handed to PaymentViewUtils.
 */
package app.module.core.pay;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import app.mvp.view.PaymentView;
import app.mvp.view.PaymentViewUtils;
import app.presenter.OrderPresenter;
import app.ui.binding.ActivityPayBinding;
import app.util.PayUtils;
import app.util.StringUtils;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.AliPayResult;
import com.rennevio.ygproject.mode.CustomerConnectMethod;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.mode.MyOrderMode;
import com.rennevio.ygproject.mode.PayOrderRequestMode;
import com.rennevio.ygproject.mode.PayResultMode;
import com.rennevio.ygproject.mode.UserCollectAttentionPublishMode;
import com.rennevio.ygproject.mode.resource.CouponMode;
import com.rennevio.ygproject.mode.resource.ResourceDataMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.CouponView;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * Buys a course: shows the course, its price and coupons from pay_data (the copy made by
 * CourseDetailPresenter.copyCourseInfo), lets the user pick WeChat or Alipay and places the order
 * through OrderPresenter. Whether the course is paid is then asked from the server.
 */
public class PayActivity extends BaseActivity<OrderPresenter, ActivityPayBinding> implements PaymentView, View.OnClickListener {

    /**
     * Null when the extra is missing; initView then closes the screen before any field is read
     * from it.
     */
    public ResourceDataMode payData;
    public int detailsId;
    /**
     * Fixed once in initView and sent unchanged as the order price.
     */
    public float payPrice;
    /**
     * Set only on the in-app pay path; it stays null when the web path is taken.
     */
    public Disposable payDisposable;
    /**
     * Set when the pay page opened outside the app, so onResume asks for the result.
     */
    public boolean awaitingPayReturn = false;

    @Override
    public ActivityPayBinding getLayoutBinding() {
        return ActivityPayBinding.inflate(getLayoutInflater());
    }

    @Override
    public OrderPresenter initPresent() {
        return new OrderPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        payData = (ResourceDataMode) intent.getSerializableExtra("pay_data");
        detailsId = intent.getIntExtra("details_id", -1);
    }

    @Override
    public void initView() {
        mBinding.payToolBar.setOnBackButtonClickListener(this::finish);
        // The return stops the rest of initView from dereferencing a null payData.
        if (payData == null) {
            finish();
            return;
        }
        // copyCourseInfo puts the course name into infoTitle.
        mBinding.payCourseName.setText(payData.infoTitle);
        // The cover URL is resized to 200 x 160 before loading.
        GlideUtils.loadImage(GlideUtils.resizeUrl(payData.getCoverUrl(), 200, 160), mBinding.payCourseCover);
        mBinding.payCoursePrice.setText(StringUtils.formatPrice(payData.getPrice()));
        // The line price gets a fixed label and is struck through by the next line, so it reads as
        // the old price.
        mBinding.payCourseLinePrice.setText("原价: ".concat(StringUtils.formatPrice(payData.getLinePrice())));
        StringUtils.strikeThrough(mBinding.payCourseLinePrice);
        bindCoupons(payData.getCouponList());
        // A deposit, when the course has one, is what is paid now.
        payPrice = payData.getDepositPrice() > 0 ? payData.getDepositPrice() : payData.getPrice();
        // For example, a deposit of 50 on a 199 course shows and charges 50; a deposit of 0 shows
        // and charges 199.
        mBinding.payTotalPrice.setText(StringUtils.formatPrice(payPrice));
        mBinding.payButton.setOnClickListener(this);
    }

    /**
     * Adds one CouponView per coupon to the list without clearing existing children, so each call
     * appends. A null list adds nothing.
     */
    public final void bindCoupons(ArrayList<CouponMode> coupons) {
        if (coupons == null) {
            return;
        }
        for (CouponMode coupon : coupons) {
            CouponView couponView = new CouponView(this, null);
            couponView.setBackgroundByType(coupon.getType());
            couponView.setMoney(coupon.getAmount());
            couponView.setTitle(coupon.getExplain());
            couponView.setTimeRange(coupon.getStartTime(), coupon.getEndTime());
            mBinding.payCouponList.addView(couponView);
        }
    }

    @Override
    public void onClick(View view) {
        // No order is built until the agreement box is ticked; otherwise a toast is shown and
        // nothing is sent.
        if (!mBinding.payAgreeView.getAgreementState()) {
            ToastUtils.show("请先阅读并同意三方服务协议");
            return;
        }
        PayOrderRequestMode mode = new PayOrderRequestMode();
        mode.setCourseUuid(payData.getCourseUuid());
        // The pay way is 2 for Alipay and 1 for WeChat, as in the order list's pay dialog.
        mode.setPayWay(mBinding.payMethodChoose.getCheckedRadioButtonId() == R.id.pay_ali_method ? 2 : 1);
        mode.setPrice(payPrice);
        // As in MyOrderFragment: course types that pass isValidCode pay on a web page, the others
        // in the app.
        if (PayUtils.getInstance().isValidCode(payData.getType())) {
            mPresenter.loadWapPay(mode);
        } else {
            // Only this path keeps a Disposable, which onDestroy cancels if it is still running.
            payDisposable = mPresenter.payOrder(this, mode);
        }
    }

    @Override
    public void showAliPayResult(AliPayResult aliPayInfoMode) {
        // The pay call's own answer is not relied on; the server says whether the course is paid.
        mPresenter.loadPayResult(payData.getCourseUuid());
    }

    @Override
    public void showPaymentUrl(String url) {
        // The flag is set before leaving the app, so the onResume that runs on return queries the
        // result.
        awaitingPayReturn = true;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume queries again while the flag is set, until showPayResult clears it.
        if (awaitingPayReturn) {
            mPresenter.loadPayResult(payData.getCourseUuid());
        }
    }

    @Override
    public void showPayResult(PayResultMode payResultMode) {
        // Cleared first, so later resumes do not repeat the query whatever the outcome.
        awaitingPayReturn = false;
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_pay_result));
        builder.setGravity(Gravity.CENTER);
        DialogPlus resultDialog = builder.create();
        ImageView img = (ImageView) resultDialog.findViewById(R.id.pay_result_dialog_img);
        TextView result = (TextView) resultDialog.findViewById(R.id.pay_result_dialog_status);
        TextView desc = (TextView) resultDialog.findViewById(R.id.pay_result_dialog_desc);
        Button button = (Button) resultDialog.findViewById(R.id.pay_result_dialog_btn);
        // Results 1 and 2 both count as paid, as in the order list.
        if (payResultMode != null && (payResultMode.getResult() == 1 || payResultMode.getResult() == 2)) {
            // With guidance 1 the server's title and memo replace the dialog texts; otherwise the
            // layout's own success texts stay.
            if (payResultMode.getOpenGuidance() == 1) {
                result.setText(payResultMode.getGuidanceTitle());
                desc.setText(payResultMode.getGuidanceMemo());
            }
            // After a successful payment, the button closes both the dialog and this screen.
            button.setOnClickListener(v -> {
                resultDialog.dismiss();
                finish();
            });
        } else {
            img.setImageResource(R.drawable.pay_result_failed);
            result.setText(getResources().getString(R.string.pay_failed));
            desc.setText(getResources().getString(R.string.pay_failed_desc));
            button.setText(getResources().getString(R.string.pay_again));
            // On failure only the dialog closes, so the user stays on the screen and can tap pay
            // again.
            button.setOnClickListener(v -> resultDialog.dismiss());
        }
        resultDialog.show();
    }

    @Override
    public void onDestroy() {
        // The pending in-app pay call is cancelled before the activity is torn down, so its result
        // does not reach a destroyed view.
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showMessageList(ArrayList<MineMessageResponse> mineMessages) {
        PaymentViewUtils.applyMessageList(this, mineMessages);
    }

    @Override
    public void showCollectMode(UserCollectAttentionPublishMode collectAttentionPublishMode) {
        PaymentViewUtils.applyCollectMode(this, collectAttentionPublishMode);
    }

    @Override
    public void showServiceMethod(CustomerConnectMethod customerConnectMethod) {
        PaymentViewUtils.applyServiceMethod(this, customerConnectMethod);
    }

    @Override
    public void onPaymentCancel() {
        PaymentViewUtils.resetPayment(this);
    }

    @Override
    public void showOrders(ArrayList<MyOrderMode> myOrders) {
        PaymentViewUtils.applyOrderList(this, myOrders);
    }
}
