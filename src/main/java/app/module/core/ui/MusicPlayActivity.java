/*
 * Binds MusicPlayService in initView with BIND_AUTO_CREATE and unbinds in onDestroy. Until
 * onServiceConnected runs, musicService is null and taps on the list are ignored. The list is
 * filled once, from the service's playList at connect time, and is not refreshed afterwards. The
 * screen has no presenter.
 */
package app.module.core.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ui.binding.CustomRecycleViewBinding;

import com.rennevio.ygproject.adapter.DetailsGuessYouLikeRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.service.MusicPlayService;

/**
 * Target of MusicPlayService's notification: binds the service, lists what it plays and plays the
 * tapped item.
 */
public class MusicPlayActivity extends BaseActivity<BasePresenter, CustomRecycleViewBinding> {

    /**
     * Null before the connection arrives and again after an unexpected disconnect.
     */
    public MusicPlayService musicService;
    public DetailsGuessYouLikeRecycleViewAdapter playlistAdapter;

    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicPlayService.LocalBinder) service).getService();
            // The list is null until a start command has handed one over.
            if (musicService.playList != null) {
                // playlistAdapter already exists here, because initView creates it before calling
                // bindService.
                playlistAdapter.replaceData(musicService.playList);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    public CustomRecycleViewBinding getLayoutBinding() {
        return CustomRecycleViewBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public BasePresenter initPresent() {
        // No presenter; the screen talks only to the bound service.
        return null;
    }

    @Override
    public void initView() {
        // The list is a fixed playlist, so the pull-to-refresh and load-more gestures are turned
        // off.
        mBinding.recycleView.setRefreshEnabled(false);
        mBinding.recycleView.setLoadMoreEnabled(false);
        playlistAdapter = new DetailsGuessYouLikeRecycleViewAdapter();
        mBinding.recycleView.setAdapter(playlistAdapter);
        // List position i is player window i, as setPlaylist builds it.
        playlistAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (musicService != null) {
                musicService.player.playAt(position);
            }
        });
        bindService(new Intent(this, MusicPlayService.class), musicConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // Matches the bindService call in initView; unbinding lets an auto-created service stop
        // once nothing else holds it.
        unbindService(musicConnection);
        super.onDestroy();
    }
}
