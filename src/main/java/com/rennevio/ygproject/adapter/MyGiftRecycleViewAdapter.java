/*
 * Binds gift rows with a 196×256 image, name, price, and delivery details that depend on whether
 * the status equals 2. Status 2 sets the shipped label, the selected state on the status view, the
 * tracking number and a visible logistics-company line. Any other status shows the pending label
 * and the address, and hides the logistics line.
 */
package com.rennevio.ygproject.adapter;

import android.view.View;
import android.widget.TextView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.MineGiftMode;
import com.rennevio.ygproject.utils.GlideUtils;

public class MyGiftRecycleViewAdapter extends BaseQuickAdapter<MineGiftMode, BaseViewHolder> {

    public MyGiftRecycleViewAdapter() {
        super(R.layout.item_my_gift_view);
    }

    @Override
    public void convert(BaseViewHolder helper, MineGiftMode item) {
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getGiftPicture(), 196, 256), helper.getView(R.id.item_my_gift_image));
        boolean status = item.getStatus() == 2;
        helper.setText(R.id.item_my_gift_title, item.getGiftName())
                .setText(R.id.item_my_gift_status, status ? "已发货" : "待发货")
                .setText(R.id.item_my_gift_address, (status ? "物流单号:" : "收货地址:").concat(status ? item.getLogisticsNumber() : item.getAddress()))
                .setText(R.id.item_my_gift_price, StringUtils.formatPrice(item.getGiftPrice()));
        helper.getView(R.id.item_my_gift_status).setSelected(status);
        TextView logistics = helper.getView(R.id.item_my_gift_logistics);
        if (status) {
            logistics.setVisibility(View.VISIBLE);
            logistics.setText("物流公司:".concat(item.getLogisticsCompany()));
        } else {
            logistics.setVisibility(View.GONE);
        }
    }
}
