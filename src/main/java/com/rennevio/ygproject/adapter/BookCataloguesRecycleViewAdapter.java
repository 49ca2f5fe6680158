/*
 * Lists book catalogue entries by title and shows a "read now" marker on the one selected row.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Catalogues;

import java.util.List;

public class BookCataloguesRecycleViewAdapter extends BaseQuickAdapter<Catalogues, BaseViewHolder> {
    /**
     * Position of the row that shows the marker. It is set from the constructor and changed by
     * setSelectedPosition.
     */
    public int selectedPosition = 0;

    public BookCataloguesRecycleViewAdapter(List<Catalogues> data, int position) {
        super(R.layout.item_book_catalogues, data);
        selectedPosition = position;
    }

    @Override
    public void convert(BaseViewHolder helper, Catalogues item) {
        helper.setText(R.id.item_book_catalogues_title, item.getInfoTitle());
        // Rebinding hides the marker on every row except the one at selectedPosition.
        helper.setVisible(R.id.item_book_catalogues_read_now, helper.getAdapterPosition() == selectedPosition);
    }

    /**
     * Both the new and the old rows are redrawn so the marker moves: going from 2 to 5 rebinds 5,
     * which shows it, and 2, which hides it. When the old and new positions are equal, that row is
     * redrawn twice.
     */
    public void setSelectedPosition(int selectedPosition) {
        int previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(previousPosition);
    }
}
