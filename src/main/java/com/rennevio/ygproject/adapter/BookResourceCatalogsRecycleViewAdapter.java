/*
 * Lists book catalogue entries and puts a lock on paid entries for users who have neither VIP
 * status nor a purchase.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Catalogues;

import java.util.List;

public class BookResourceCatalogsRecycleViewAdapter extends BaseQuickAdapter<Catalogues, BaseViewHolder> {
    /**
     * Both flags come from the constructor. Because they are public they can be changed later, but
     * rows already drawn keep their lock state until they are rebound.
     */
    public boolean isVipUser;
    public boolean isPurchased;
    public BookResourceCatalogsRecycleViewAdapter(List<Catalogues> data,
                                                  boolean isVipUser,
                                                  boolean isPurchased) {
        super(R.layout.book_catalog_list_item, data);
        this.isVipUser = isVipUser;
        this.isPurchased = isPurchased;
    }

    @Override
    public void convert(BaseViewHolder helper, Catalogues item) {
        helper.setText(R.id.item_book_resource_title, item.getInfoTitle());
        // The lock shows only when freeSee is 0 and the user is neither VIP nor has bought the
        // book. For example, freeSee 1, or either flag being true, hides it.
        helper.setVisible(R.id.item_book_resource_lock, item.getFreeSee() == 0 && !isVipUser && !isPurchased);
    }
}
