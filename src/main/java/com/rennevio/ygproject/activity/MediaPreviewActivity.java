/*
 * Full-screen preview that plays one video when a video_url extra is present, otherwise pages
 * through picture_list starting at click_position; a video url wins when both are given. Tapping
 * the video or a picture closes the screen.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import app.mobile.core.adapter.PreviewAdapter;
import app.ui.binding.ImagePreviewBinding;
import app.util.DisplayUtils;

import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;

import java.util.ArrayList;

public class MediaPreviewActivity extends BaseActivity<BasePresenter<?>,ImagePreviewBinding> {

    private ArrayList<String> previewPictures;
    private String videoUrl;
    private int clickPosition;

    @Override
    public ImagePreviewBinding getLayoutBinding() {
        return ImagePreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter<?> initPresent() {
        // No presenter is needed; this screen only reads its intent extras.
        return null;
    }

    @Override
    public void initIntent(Intent intent) {
        previewPictures =intent.getStringArrayListExtra("picture_list");
        videoUrl = intent.getStringExtra("video_url");
        // Defaults to the first picture when no position is passed.
        clickPosition = intent.getIntExtra("click_position",0);
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.init();
    }

    @Override
    public void initView() {
        // When neither extra is present both views keep their layout state and nothing is loaded.
        if (videoUrl!=null){
            mBinding.previewVideo.setVisibility(View.VISIBLE);
            mBinding.previewViewPager.setVisibility(View.GONE);
            mBinding.previewVideo.initPlayer(DisplayUtils.getScreenWidth());
            mBinding.previewVideo.addSource(0,videoUrl);
            mBinding.previewVideo.setOnClickListener(v->finish());
        }else if (previewPictures!=null){
            PreviewAdapter previewAdapter = new PreviewAdapter(previewPictures,DisplayUtils.getScreenWidth(),DisplayUtils.getScreenHeight());
            mBinding.previewViewPager.setAdapter(previewAdapter);
            // Smooth-scrolls to the tapped picture rather than starting at the first one.
            mBinding.previewViewPager.setCurrentItem(clickPosition,true);
            previewAdapter.setOnItemClickListener(view -> finish());
        }
    }

    @Override
    public void onDestroy() {
        // The video view is released, paused and resumed in every mode, also when only pictures
        // are shown.
        mBinding.previewVideo.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.previewVideo.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.previewVideo.resume();
    }
}
