/*
 * Builds a new ImageView for each page when the ViewPager asks for it, and removes it when the
 * page is destroyed; no page view is reused. Every page reads the same listener field at tap time,
 * so a listener set after pages exist still gets taps.
 */
package app.mobile.core.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

/**
 * Pages of the full-screen picture preview: one image per URL, fitted into width x height.
 */
public class PreviewAdapter extends PagerAdapter {

    public List<String> pictures;
    public int width;
    public int height;
    public View.OnClickListener itemClickListener;

    /**
     * The list is kept as given, so changing its contents later changes what getCount and
     * instantiateItem see.
     */
    public PreviewAdapter(List<String> pictures, int width, int height) {
        this.pictures = pictures;
        this.width = width;
        this.height = height;
    }

    /**
     * A tap on any page reaches this listener.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a position.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The picture is decoded at most at the given size and keeps its ratio.
        GlideUtils.loadImageWithOptions(pictures.get(position), imageView,
                new RequestOptions().override(width, height).fitCenter());
        imageView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        });
        // Match-parent layout lets FIT_CENTER centre the picture in the whole page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
