// Stand-in for DialogPlus (com.orhanobut.dialogplus.ViewHolder): content from a layout resource or a view.
package com.orhanobut.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder implements Holder {
    int viewResourceId = -1;
    View contentView;
    int backgroundResource;

    public ViewHolder(int viewResourceId) {
        this.viewResourceId = viewResourceId;
    }

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void setBackgroundResource(int colorResource) {
        this.backgroundResource = colorResource;
    }

    /**
     * Returns the bare content view; DialogPlus returns its own container layout holding it, with
     * the background set on that container.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        if (contentView == null) contentView = inflater.inflate(viewResourceId, parent, false);
        if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
        if (backgroundResource != 0) contentView.setBackgroundResource(backgroundResource);
        return contentView;
    }

    @Override
    public View getInflatedView() {
        return contentView;
    }
}
