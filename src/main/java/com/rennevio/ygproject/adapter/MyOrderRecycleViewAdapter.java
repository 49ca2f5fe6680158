/*
 * Binds order rows whose look depends on the isSettled flag set at construction. Settled orders
 * show the full price, a success label and a comment button whose text and selected state follow
 * whether the order was already commented. Unsettled orders show the paid amount, the outstanding
 * balance and a pay button. Taps on both buttons go to the child-click listener.
 */
package com.rennevio.ygproject.adapter;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.MyOrderMode;
import com.rennevio.ygproject.utils.GlideUtils;

public class MyOrderRecycleViewAdapter extends BaseQuickAdapter<MyOrderMode, BaseViewHolder> {

    public boolean isSettled;

    public MyOrderRecycleViewAdapter(int layout, boolean isSettled) {
        //true是已完成，false是未完成
        super(layout);
        this.isSettled = isSettled;
    }

    @Override
    public void convert(BaseViewHolder helper, MyOrderMode item) {

        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getCoverUrl(), 240, 180), helper.getView(R.id.item_my_order_img));

        helper.setText(R.id.item_my_order_title, item.getCourseName())
                .setText(R.id.item_my_order_has_paid, "已支付: ".concat(StringUtils.formatPrice(item.getActualPayPrice())));
        if (isSettled) {
            helper.setText(R.id.item_my_order_ready_to_pay, StringUtils.formatPrice(item.getOrderPrice()));
        } else {
            // The outstanding balance is order price minus the amount paid; an order of 100 with
            // 30 paid shows formatPrice(70).
            helper.setText(R.id.item_my_order_ready_to_pay, "待支付: ".concat(StringUtils.formatPrice(item.getOrderPrice() - item.getActualPayPrice())));
        }

        // These four visibility calls form complementary pairs, so each row shows either the pay
        // controls or the settled controls, never both.
        helper.setVisible(R.id.item_my_order_has_paid, !isSettled);
        helper.setVisible(R.id.item_my_order_trade_success, isSettled);
        helper.setVisible(R.id.item_my_order_pay_button, !isSettled);
        helper.setVisible(R.id.item_my_order_to_comment, isSettled);
        boolean commented = item.getIsContent();//是否评价
        helper.getView(R.id.item_my_order_to_comment).setSelected(commented);
        helper.setText(R.id.item_my_order_to_comment, commented ? "已评价" : "去评价");
        helper.addOnClickListener(R.id.item_my_order_pay_button);
        helper.addOnClickListener(R.id.item_my_order_to_comment);
    }

}
