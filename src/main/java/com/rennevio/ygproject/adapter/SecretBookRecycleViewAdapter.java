/*
 * Lists secret-book entries in the item_secrect_book_view layout. Each preview picture and the
 * mentor team's circular avatar are loaded through GlideUtils. The title, team name and
 * introduction are filled in, along with an original-price line shown struck through.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.ArrayList;

public class SecretBookRecycleViewAdapter extends BaseQuickAdapter<HomeSecretBook, BaseViewHolder> {

    public SecretBookRecycleViewAdapter(ArrayList<HomeSecretBook> data) {
        super(R.layout.item_secrect_book_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeSecretBook item) {
        GlideUtils.loadImage(item.getPictureUrl(), (ImageView) helper.getView(R.id.item_loving_guides_book_preview));
        GlideUtils.loadCircleImage(item.getMentorTeamPicture(), (ImageView) helper.getView(R.id.item_loving_guides_teacher_header_icon));
        helper.setText(R.id.item_loving_guides_book_title, item.getTitle())
                .setText(R.id.item_loving_guides_teacher_name, item.getMentorTeamName())
                .setText(R.id.item_loving_guides_price, "原价:"+StringUtils.formatPrice(item.getLinePrice()))
                .setText(R.id.item_loving_guides_desc, item.getIntroduce());
        // This is applied after the price text is set, so the "original price" line appears
        // crossed out.
        StringUtils.strikeThrough((TextView) helper.getView(R.id.item_loving_guides_price));

        // Registers the get button as a child click target. Taps on it go to the adapter's
        // child-click listener together with the item position.
        helper.addOnClickListener(R.id.item_loving_guides_to_get);
    }
}
