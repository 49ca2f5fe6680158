/*
 * Builds the rating form from the order in the intent. On submit it gathers three marks and three
 * trimmed texts into one AppraisalRequestMode and hands it to the OrderPresenter. initIntent must
 * have stored the order before initView and submitAppraisal read it. The presenter answers through
 * the PaymentView callbacks: onPaymentCancel closes the screen, and the rest are passed to
 * PaymentViewUtils.
 */
package com.app.core.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvp.view.PaymentView;
import app.mvp.view.PaymentViewUtils;
import app.presenter.OrderPresenter;
import app.ui.binding.ActivityOrderCommentBinding;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.AppraisalRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.AliPayResult;
import com.rennevio.ygproject.mode.AppraisalRequestMode;
import com.rennevio.ygproject.mode.CustomerConnectMethod;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.mode.MyOrderMode;
import com.rennevio.ygproject.mode.PayResultMode;
import com.rennevio.ygproject.mode.UserCollectAttentionPublishMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rates the order passed as "current_order": stars and a text each for the course, the mentor and
 * the sales service. The screen closes once the server takes the appraisal.
 */
public class OrderCommentActivity extends BaseActivity<OrderPresenter, ActivityOrderCommentBinding> implements PaymentView {

    /**
     * Set only by initIntent; initView and submitAppraisal call its getters directly, so the
     * "current_order" extra must be present.
     */
    public MyOrderMode mOrder;
    /**
     * Holds the course star level as a 0-based position, which is read back at submit time.
     */
    public AppraisalRecycleViewAdapter mStarAdapter;

    @Override
    public ActivityOrderCommentBinding getLayoutBinding() {
        return ActivityOrderCommentBinding.inflate(getLayoutInflater());
    }

    @Override
    public OrderPresenter initPresent() {
        return new OrderPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        mOrder = intent.getParcelableExtra("current_order");
    }

    @Override
    public void initView() {
        // Back in the toolbar closes the screen without submitting.
        mBinding.orderCommentToolBar.setOnBackButtonClickListener(this::finish);
        mBinding.orderCommentCourseName.setText(mOrder.getCourseName());
        // Five course stars; tapping one sets the level to its position.
        mStarAdapter = new AppraisalRecycleViewAdapter(R.layout.item_appraisal_star, Arrays.asList(1, 2, 3, 4, 5));
        mStarAdapter.setOnItemClickListener((adapter, view, position) -> mStarAdapter.setStarLevel(position));
        // Horizontal, so the five stars sit in one row.
        mBinding.orderCommentCourseStars.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.orderCommentCourseStars.setAdapter(mStarAdapter);
        // The mentor and sales marks are set up with 5, the same count as the course stars.
        mBinding.orderCommentMentorMark.setAppraiseNumber(5);
        mBinding.orderCommentSalesMark.setAppraiseNumber(5);
        mBinding.orderCommentSubmit.setOnClickListener(v -> submitAppraisal());
    }

    public final void submitAppraisal() {
        AppraisalRequestMode mode = new AppraisalRequestMode();
        mode.setOrderUuid(mOrder.getOrderUuid());
        mode.setCourseUuid(mOrder.getCourseUuid());
        mode.setMentorUuid(mOrder.getMentorTeamUuid());
        mode.setSalesUuid(mOrder.getMarketUuid());
        // The three titles are fixed labels sent with every appraisal, not text the user types.
        mode.setCourseTitle("课程评价");
        mode.setMentorTitle("导师评价");
        mode.setSalesTitle("客服评价");
        // The star level is a position, so level 4 is a mark of 5.
        mode.setCourseMark(mStarAdapter.getStarLevel() + 1);
        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
        mode.setMentorMark((int) mBinding.orderCommentMentorMark.getRating());
        mode.setSalesMark((int) mBinding.orderCommentSalesMark.getRating());
        // Trimmed, so a field of only spaces goes out as an empty string; empty texts are still
        // sent.
        mode.setCourseContent(mBinding.orderCommentCourseContent.getText().toString().trim());
        mode.setMentorContent(mBinding.orderCommentMentorContent.getText().toString().trim());
        mode.setSalesContent(mBinding.orderCommentSalesContent.getText().toString().trim());
        // Nothing here closes the screen; that waits for the presenter to call onPaymentCancel.
        mPresenter.submitAppraisal(mode);
    }

    /**
     * The appraisal was taken.
     */
    @Override
    public void onPaymentCancel() {
        ToastUtils.show("评价成功");
        finish();
    }

    @Override
    public void showMessageList(ArrayList<MineMessageResponse> mineMessages) {
        // The remaining callbacks belong to the shared PaymentView contract, and each one passes
        // this activity and its data to PaymentViewUtils.
        PaymentViewUtils.applyMessageList(this, mineMessages);
    }

    @Override
    public void showPayResult(PayResultMode payResultMode) {
        PaymentViewUtils.applyPayResult(this, payResultMode);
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
    public void showPaymentUrl(String url) {
        PaymentViewUtils.applyPaymentUrl(this, url);
    }

    @Override
    public void showAliPayResult(AliPayResult aliPayInfoMode) {
        PaymentViewUtils.applyAliPayResult(this, aliPayInfoMode);
    }

    @Override
    public void showOrders(ArrayList<MyOrderMode> myOrders) {
        PaymentViewUtils.applyOrderList(this, myOrders);
    }
}
