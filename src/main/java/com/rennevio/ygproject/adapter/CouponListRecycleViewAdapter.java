/*
 * Fills a CouponView for each coupon with its type background, amount, explanation and validity
 * range. It then greys the money area of every coupon except the one at selectedPosition.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.CouponMode;
import com.rennevio.ygproject.view.CouponView;

public class CouponListRecycleViewAdapter extends BaseQuickAdapter<CouponMode, BaseViewHolder> {

    /**
     * Defaults to 0. The value -1 means no selection, which leaves every coupon in its type
     * colour.
     */
    public int selectedPosition;

    protected CouponListRecycleViewAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponMode item) {


        CouponView couponView = helper.getView(R.id.coupon_item_view);

        couponView.setBackgroundByType(item.getType());
        couponView.setMoney(item.getAmount());
        couponView.setTitle(item.getExplain());
        couponView.setTimeRange(item.getStartTime(), item.getEndTime());


        if (selectedPosition == -1) return;

        // For example, with selectedPosition 1, row 1 keeps its type background while rows 0 and 2
        // get the coupon_grey money background.
        if (helper.getAdapterPosition() == selectedPosition) {
            couponView.setBackgroundByType(item.getType());
        } else {
            couponView.setMoneyBackground(R.drawable.coupon_grey);
        }
    }
}
