/*
 * Opens a community post's detail screen with a post from
 * CommunityCommentDetailsActivityTest.post, taps its media, and follows the started intent into
 * MediaPreviewActivity. The first post has two pictures, which open in a pager at the tapped index
 * with the video view gone. The second post has a video, which opens in the video view with the
 * pager gone. In both cases a tap on the shown media finishes the preview.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.community.CommunityMode;

import java.util.ArrayList;

import org.junit.Test;

public class MediaPreviewActivityTest extends AppTestBase {

    @Test
    public void picturesPageFromTheTappedOneAndATapCloses() throws Exception {
        CommunityMode post = CommunityCommentDetailsActivityTest.post(signIn("13900112101").getString("token"), 2);
        // the detail screen's picture grid hands the list and the tapped index on
        Intent open = new Intent();
        open.putExtra("comment_info", post);
        CommunityCommentDetailsActivity detail = launch(CommunityCommentDetailsActivity.class, open);
        // Drains the intents started while the detail screen opened, so the next read returns the
        // one started by the tap.
        while (nextStarted() != null) { }
        com.rennevio.ygproject.view.CommentPictureView grid = detail.mBinding.communityDetailsPictureContent;
        // The grid needs a measure and layout before the RecyclerView creates view holders;
        // without them findViewHolderForAdapterPosition finds nothing. A width of 480 is enough
        // for both pictures.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, 400);
        // Taps the second picture, so the intent must carry index 1 and the pager must open on
        // page 1 of 2.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.single_image).performClick();
        Intent started = nextStarted();
        assertEquals(MediaPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("click_position", -1));
        MediaPreviewActivity a = (MediaPreviewActivity) follow(started);
        assertEquals(2, a.mBinding.previewViewPager.getAdapter().getCount());
        assertEquals(1, a.mBinding.previewViewPager.getCurrentItem());
        assertEquals(View.GONE, a.mBinding.previewVideo.getVisibility());
        // The last child of the pager is taken as the page for index 1, the current item.
        ImageView page = (ImageView) a.mBinding.previewViewPager.getChildAt(a.mBinding.previewViewPager.getChildCount() - 1);
        // The picture loads asynchronously, so the test waits until the ImageView holds a bitmap.
        waitFor(() -> page.getDrawable() instanceof BitmapDrawable);
        page.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aVideoPlaysInsteadOfPictures() throws Exception {
        CommunityMode post = CommunityCommentDetailsActivityTest.post(signIn("13900112102").getString("token"), 3);
        Intent open = new Intent();
        open.putExtra("comment_info", post);
        CommunityCommentDetailsActivity detail = launch(CommunityCommentDetailsActivity.class, open);
        // Drains intents started on opening so the video tap's intent is read next.
        while (nextStarted() != null) { }
        assertEquals(View.VISIBLE, detail.mBinding.communityDetailsVideoContent.getVisibility());
        detail.mBinding.communityDetailsVideoContent.performClick();
        Intent started = nextStarted();
        assertEquals(post.getVideoList().get(0), started.getStringExtra("video_url"));
        MediaPreviewActivity a = (MediaPreviewActivity) follow(started);
        assertEquals(View.VISIBLE, a.mBinding.previewVideo.getVisibility());
        assertEquals(View.GONE, a.mBinding.previewViewPager.getVisibility());
        // The video view's sources list starts with the post's first video URL, the same URL the
        // intent carried.
        assertEquals(post.getVideoList().get(0), a.mBinding.previewVideo.sources.get(0));
        a.mBinding.previewVideo.performClick();
        assertTrue(a.isFinishing());
    }
}
