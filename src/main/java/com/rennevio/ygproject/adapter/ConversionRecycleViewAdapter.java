/*
 * Renders one dialog line per row with an avatar chosen by sex and a copy button. When expanded is
 * true the text may run to 20 lines; otherwise it is cut to one.
 */
package com.rennevio.ygproject.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.Conversion;

import java.util.List;

public class ConversionRecycleViewAdapter extends BaseQuickAdapter<Conversion, BaseViewHolder> {
    public boolean expanded = false;

    public ConversionRecycleViewAdapter(List<Conversion> data, boolean isExpand) {
        super(R.layout.item_conversion, data);
        this.expanded = isExpand;
    }

    @Override
    public void convert(BaseViewHolder helper, Conversion item) {
        helper.setText(R.id.item_conversion_content, item.getContent());

        ((TextView) helper.getView(R.id.item_conversion_content)).setMaxLines(expanded ? 20 : 1);

        // Sex 1 gets the male icon and a visible copy button. Any other value gets the female icon
        // with the button hidden, so only sex-1 lines offer copying.
        if (item.getSex() == 1) {
            helper.setImageResource(R.id.item_conversion_head_icon, R.drawable.ic_sex_male);
            helper.setVisible(R.id.item_conversion_copy, true);
        } else {
            helper.setImageResource(R.id.item_conversion_head_icon, R.drawable.ic_sex_female);
            helper.setVisible(R.id.item_conversion_copy, false);

        }
        // The copy view is registered on every row, visible or not, so its clicks reach the item
        // child click listener.
        helper.addOnClickListener(R.id.item_conversion_copy);
    }
}
