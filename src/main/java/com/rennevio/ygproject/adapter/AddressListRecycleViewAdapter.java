/*
 * Binds each address entry to a row showing the name, the phone number and a full address, and
 * marks the row's edit icon as clickable.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.AddressMode;

import java.util.List;

public class AddressListRecycleViewAdapter extends BaseQuickAdapter<AddressMode, BaseViewHolder> {


    public AddressListRecycleViewAdapter(int layoutResId, List<AddressMode> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressMode item) {
        // The address is joined with no separator, so "A" + "B" + "C" + "12 Road" shows as "ABC12
        // Road". String.concat throws on a null argument, so each part must be non-null.
        helper.setText(R.id.address_item_person_name, item.getName())
                .setText(R.id.address_item_phone_number, item.getPhone())
                .setText(R.id.address_item_address, item.getProvince()
                        .concat(item.getCity())
                        .concat(item.getRegion())
                        .concat(item.getAddress()));

        // Taps on the change icon go to the adapter's child-click listener, not to the row click.
        helper.addOnClickListener(R.id.address_item_change_icon);
    }
}
