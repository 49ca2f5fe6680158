/*
 * Shows a list of image paths in a three-column vertical grid, each cell using the single-image
 * layout and passing a deletion flag to the adapter. setImages builds a new adapter on each call,
 * and the listener setters forward to that adapter.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.ImageRecycleViewAdapter;

import java.util.ArrayList;

public class CommentPictureView extends RecyclerView {

    public ImageRecycleViewAdapter imageAdapter;

    public CommentPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);
    }

    /**
     * Each call replaces imageAdapter, so listeners set on the previous adapter must be set again
     * afterwards.
     */
    public void setImages(ArrayList<String> images, boolean isDelete) {
        setAdapter(imageAdapter = new ImageRecycleViewAdapter(R.layout.single_image_view, images, isDelete));
    }

    /**
     * imageAdapter stays null until setImages has run, so call setImages before either listener
     * setter.
     */
    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener) {
        imageAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        imageAdapter.setOnItemClickListener(listener);
    }
}
