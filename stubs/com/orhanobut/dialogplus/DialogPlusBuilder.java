// Stand-in for DialogPlus (com.orhanobut.dialogplus.DialogPlusBuilder): collects the dialog's settings.
// Members this app calls only.
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class DialogPlusBuilder {
    final Context context;
    Holder holder;
    int gravity = Gravity.BOTTOM;
    /** 0: the library's half-black overlay. */
    int overlayBackgroundResource;
    int contentBackgroundResource = android.R.color.white;
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    boolean cancelable = true;
    OnDismissListener onDismissListener;
    final int[] padding = new int[4];

    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogPlusBuilder setOverlayBackgroundResource(int resourceId) {
        this.overlayBackgroundResource = resourceId;
        return this;
    }

    public DialogPlusBuilder setContentBackgroundResource(int resourceId) {
        this.contentBackgroundResource = resourceId;
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogPlusBuilder setContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlusBuilder setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }

    public DialogPlus create() {
        return new DialogPlus(this);
    }
}
