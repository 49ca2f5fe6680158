// Stand-in for DialogPlus (com.orhanobut.dialogplus.DialogPlus): an android.app.Dialog covering the window,
// its overlay holding the holder's view at the builder's gravity; a tap on the overlay or back cancels when
// cancelable. Members this app calls only.
package com.orhanobut.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class DialogPlus {
    final Dialog dialog;
    final FrameLayout contentContainer;
    final Holder holder;

    DialogPlus(DialogPlusBuilder builder) {
        Context context = builder.context;
        holder = builder.holder;
        // The views live in an android.app.Dialog here, unlike the library, which adds them to the
        // activity's content view.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(builder.cancelable);
        FrameLayout overlay = new FrameLayout(context);
        if (builder.overlayBackgroundResource != 0) overlay.setBackgroundResource(builder.overlayBackgroundResource);
        else overlay.setBackgroundColor(0x80000000);
        if (builder.cancelable) overlay.setOnClickListener(v -> dismiss());
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundResource(builder.contentBackgroundResource);
        contentContainer.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        contentContainer.setClickable(true);
        if (holder != null) contentContainer.addView(holder.getView(LayoutInflater.from(context), contentContainer));
        overlay.addView(contentContainer, new FrameLayout.LayoutParams(builder.contentWidth, builder.contentHeight, builder.gravity));
        dialog.setContentView(overlay);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        final OnDismissListener listener = builder.onDismissListener;
        if (listener != null) dialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    public View findViewById(int resourceId) {
        return contentContainer.findViewById(resourceId);
    }

    public View getHolderView() {
        return holder == null ? null : holder.getInflatedView();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Dismisses at once, and show() appears at once, where the library animates the content in and
     * out and calls the dismiss listener after the out-animation.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
