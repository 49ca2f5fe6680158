/*
 * Shows the purpose labels as radio buttons and allows at most one to be selected. Taps are
 * handled inside the adapter, and the chosen label is read back with getSelectedLabel.
 */
package com.rennevio.ygproject.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.FeelingLabel;

/**
 * 用于显示当前输入助手页面用户选择的咨询目的
 */
public class InputHelperPurposeRecycleViewAdapter extends BaseQuickAdapter<FeelingLabel, BaseViewHolder> {
    /**
     * -1 means nothing is selected yet; otherwise this holds the index of the checked row.
     */
    public int selectedPosition = -1;

    public InputHelperPurposeRecycleViewAdapter() {
        super(R.layout.item_hepler_purpose);
        // A tap on the row that is already selected does nothing. Otherwise only the old row and
        // the new row are rebound; for example, moving from 2 to 5 refreshes rows 2 and 5.
        setOnItemClickListener((adapter, view, position) -> {
            if (selectedPosition == position) {
                return;
            }
            int lastPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);

        });
    }


    @Override
    public void convert(BaseViewHolder helper, FeelingLabel item) {
        RadioButton radioButton = helper.getView(R.id.item_helper_purpose_rb);
        radioButton.setText(item.getLabelName());
        // The checked state is recomputed on every bind, so a recycled button never keeps a stale
        // check mark.
        radioButton.setChecked(helper.getAdapterPosition() == selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Looks up the item at selectedPosition directly, so the result is meaningful only once a row
     * has been selected.
     */
    public FeelingLabel getSelectedLabel() {
        return getItem(selectedPosition);
    }

    /**
     * Only stores the index and does not notify, so rows show the new selection only after they
     * are next rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
