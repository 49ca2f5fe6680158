// Stand-in for Glide 4 (com.bumptech.glide.request.target.ViewTarget): the target into(ImageView) returns.
package com.bumptech.glide.request.target;

import android.view.View;

public class ViewTarget<T extends View, Z> implements Target<Z> {
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
