package com.rennevio.ygproject.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.util.DisplayUtils;
import app.util.MmkvStore;

import com.rennevio.ygproject.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class GlideUtilsTest extends AppTestBase {

    /** Only http(s) pictures get the image service's size; an existing query is extended. */
    @Test
    public void resizeUrlSizesOnlyWebPictures() {
        assertEquals("http://h/a.png?x-oss-process=image/resize,m_fill,w_60,h_40", GlideUtils.resizeUrl("http://h/a.png", 60, 40));
        assertEquals("https://h/a.png?v=1&x-oss-process=image/resize,m_fill,w_60,h_40", GlideUtils.resizeUrl("https://h/a.png?v=1", 60, 40));
        assertEquals("/sdcard/a.png", GlideUtils.resizeUrl("/sdcard/a.png", 60, 40));
    }

    /** An uploaded object's key becomes a URL on the stored endpoint's public bucket. */
    @Test
    public void buildImageUrlPointsAtThePublicBucket() {
        MmkvStore.getInstance().putString("end_point", "127.0.0.1:9");
        MmkvStore.getInstance().putString("public_bucket", "pub");
        assertEquals("http://127.0.0.1:9/pub/dynamic/a.png", GlideUtils.buildImageUrl("dynamic/a.png"));
        assertEquals("http://x/b.png", GlideUtils.buildImageUrl("http://x/b.png"));
    }

    @Test
    public void loadImageShowsTheServersPicture() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        GlideUtils.loadImage(server.url() + "/img/cover-1.png", view);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByDensity() {
        assertEquals(31, DisplayUtils.dpToPx(RuntimeEnvironment.getApplication(), 15.4f));
        assertTrue(DisplayUtils.getStatusBarHeight(RuntimeEnvironment.getApplication()) > 0);
    }
}
