/*
 * Binds each dialog-content row by parsing the row's JSON dialog into Conversion objects and
 * showing them in a nested vertical list backed by ConversionRecycleViewAdapter. Unless
 * contentType is 1, rows after position 1 are locked. A locked row shows the VIP hint and button
 * and trims the nested list to its first line, collapsed to one line. A copy click inside the
 * nested list passes that line's text to the ContentClickListener.
 */
package com.rennevio.ygproject.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.JsonParser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.Conversion;
import com.rennevio.ygproject.mode.ConversionContentMode;

import java.util.ArrayList;
import java.util.List;

public class ConversionContentRecycleViewAdapter extends BaseQuickAdapter<ConversionContentMode, BaseViewHolder> {

    public final int contentType;
    public ContentClickListener contentListener;

    public ConversionContentRecycleViewAdapter(int contentType) {
        super(R.layout.item_conversion_content);
        this.contentType = contentType;
    }

    @Override
    public void convert(BaseViewHolder helper, ConversionContentMode item) {

        RecyclerView rcy = helper.getView(R.id.item_conversion_rcy);

        // A new layout manager is made on every bind, so a reused nested RecyclerView never keeps
        // the manager from its previous row.
        LinearLayoutManager manager = new LinearLayoutManager(App.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy.setLayoutManager(manager);

        // Only positions 0 and 1 stay open for types other than 1. For example, contentType 2 at
        // position 2 gives true, while contentType 1 gives false at any position.
        boolean isLocked = contentType != 1 && helper.getAdapterPosition() > 1;

        helper.getView(R.id.item_conversion_need_vip_hint).setVisibility(isLocked ? View.VISIBLE : View.GONE);
        helper.getView(R.id.item_conversion_need_vip_btn).setVisibility(isLocked ? View.VISIBLE : View.GONE);

        ArrayList<Conversion> result = JsonParser.getInstance().getGson().fromJson(item.getDialogContent(), new TypeToken<ArrayList<Conversion>>() {
        }.getType());

        // Registers the VIP button as a child-click target, so the owner's item child click
        // listener receives the tap.
        helper.addOnClickListener(R.id.item_conversion_need_vip_btn);


        // A locked row needs at least one parsed line, because subList(0, 1) requires a size of
        // one or more.
        List<Conversion> data = isLocked ? result.subList(0, 1) : result;

        ConversionRecycleViewAdapter adapter = new ConversionRecycleViewAdapter(data, !isLocked);

        // contentListener is read when the click happens, so a listener set after binding still
        // receives the text.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            Conversion conversion = (Conversion) adapter1.getItem(position);
            if (conversion == null) return;

            if (contentListener != null) {
                contentListener.onContentChosen(conversion.getContent());
            }
        });
        rcy.setAdapter(adapter);

    }


    public void setContentListener(ContentClickListener listener) {
        this.contentListener = listener;
    }

    public interface ContentClickListener {
        void onContentChosen(String content);
    }
}
