/*
 * Binds each gift to a list row. The gift's name fills both the title and the subtitle, and the
 * formatted price goes into the discount-price view. The picture is loaded through GlideUtils from
 * a resized URL.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Gifts;
import com.rennevio.ygproject.utils.GlideUtils;

public class PayMoneyGifRecycleViewAdapter extends BaseQuickAdapter<Gifts, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Gifts item) {
        helper.setText(R.id.pay_money_gift_content_title, item.getName())
                .setText(R.id.pay_money_gift_content_subtitle, item.getName())
                .setText(R.id.pay_money_gift_content_discount_price, StringUtils.formatPrice(item.getPrice()));
        // This runs after the price text is set, so the formatted price is drawn struck through.
        StringUtils.strikeThrough(helper.getView(R.id.pay_money_gift_content_discount_price));
        ImageView imageView = helper.getView(R.id.pay_money_gift_content_image);
        // Asks for a 200 by 160 version of the picture URL before loading it into the image view.
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getPictureUrl(), 200, 160), imageView);
    }

    protected PayMoneyGifRecycleViewAdapter() {
        super(0);
    }
}
