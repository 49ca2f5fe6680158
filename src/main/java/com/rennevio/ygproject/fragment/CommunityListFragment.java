/*
 * Shows one community's feed of posts in a refreshable, paged recycler view. From it the user can
 * like or unlike a post, open its comment details, or preview its pictures. The community comes
 * from the "community_position" argument, and the page field tracks which page of that feed was
 * last requested through CommunityPresenter. The presenter answers through showCommunityList for
 * feed pages and through showFollowState for like changes, which patches the adapter row in place.
 * Comment callbacks are forwarded to CommunityViewUtils.
 */
package com.rennevio.ygproject.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.ui.binding.CustomRecycleViewBinding;
import app.presenter.CommunityPresenter;
import app.mvp.view.CommunityView;
import app.mvp.view.CommunityViewUtils;
import app.util.MmkvStore;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.CommunityCommentDetailsActivity;
import com.rennevio.ygproject.activity.MediaPreviewActivity;
import com.rennevio.ygproject.adapter.CommunityRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.community.CommunityMode;
import com.rennevio.ygproject.mode.community.DynamicComments;

import java.util.ArrayList;

public class CommunityListFragment
        extends BaseFragment<CommunityPresenter, CustomRecycleViewBinding>
        implements CommunityView {


    /**
     * Page number sent with the next request: a refresh resets it to 1 and each load-more adds one
     * first, so two load-mores after a refresh request page 3.
     */
    public int page = 1;
    public CommunityRecycleViewAdapter adapter;
    /**
     * Read once from the arguments in initView and sent with every list request.
     */
    public int             communityPosition;

    @Override
    public CustomRecycleViewBinding getBinding(LayoutInflater inflater,
                                               ViewGroup container) {
        return CustomRecycleViewBinding.inflate(inflater, container, false);
    }

    @Override
    public CommunityPresenter initPresent() {
        return new CommunityPresenter();
    }

    @Override
    public void initView() {

        // Without arguments initView stops here, and no adapter, listener or request is set up.
        if (getArguments() == null) {
            return;
        }

        mBinding.recycleView.disableLoadMore();

        communityPosition = getArguments().getInt("community_position");

        // The loading placeholder stays until showCommunityList calls showContent.
        mBinding.recycleView.showLoading();

        adapter = new CommunityRecycleViewAdapter(R.layout.item_community_list);
        mBinding.recycleView.setAdapter(adapter);
        mPresenter.loadDynamicList(communityPosition, page);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CommunityMode commentInfo = (CommunityMode) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), CommunityCommentDetailsActivity.class);
            // The whole post object goes to the details screen under "comment_info".
            intent.putExtra("comment_info", commentInfo);
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommunityMode communityMode = (CommunityMode) adapter.getItem(position);
            if (communityMode == null) {
                return;
            }
            // Only the like button is handled. The current praise state chooses between cancel and
            // add, and the position goes along so the reply can update that row.
            if (view.getId() == R.id.item_community_like) {
                if (communityMode.isPraise()) {
                    mPresenter.cancelPraise(communityMode.getId(), position);
                } else {
                    mPresenter.addPraise(communityMode.getId(), position);
                }
            }
        });

        adapter.setImageClickListener((list, position) -> {
            // A null or empty picture list is ignored; otherwise the full list and the tapped
            // index go to the preview screen.
            if (list == null || list.isEmpty()) {
                return;
            }
            Intent intent = new Intent(getActivity(), MediaPreviewActivity.class);
            intent.putStringArrayListExtra("picture_list", list);
            intent.putExtra("click_position", position);
            startActivity(intent);
        });

        mBinding.recycleView.setOnRefreshLoadListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so page already holds the number being fetched.
                page++;
                mPresenter.loadDynamicList(communityPosition, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts the feed again from page 1.
                page = 1;
                mPresenter.loadDynamicList(communityPosition, page);
            }
        });
    }

    @Override
    public void showCommunityList(ArrayList<CommunityMode> list) {
        mBinding.recycleView.showContent();
        // Receives the raw result, which may still be null, before the null check.
        mBinding.recycleView.finishLoadMoreData(list);
        if (list == null) {
            // On null the adapter keeps its current rows.
            return;
        }
        mBinding.recycleView.updateData(adapter, list);
    }

    @Override
    public void showFollowState(boolean isFollowed, int position) {
        // Adjusts the row locally instead of reloading. The count moves by one, so 4 becomes 5 on
        // a like and 3 on an unlike, and the praise flag follows isFollowed.
        int likeCount = adapter.getData().get(position).getLikeCount();
        adapter.getData().get(position).setLikeCount(isFollowed ? ++likeCount : --likeCount);
        adapter.getData().get(position)
                .setPraise(isFollowed);
        // The user's avatar URL from MmkvStore stands for them in the praise-user list. A like
        // adds it at the front, and an unlike uses List.remove(Object), which drops the first
        // equal entry.
        String headerUrl = MmkvStore.getInstance().getString("header_url");
        if (isFollowed) {
            adapter.getData().get(position)
                    .getDynamicPraiseUser()
                    .add(0, headerUrl);
        } else {
            adapter.getData().get(position)
                    .getDynamicPraiseUser()
                    .remove(headerUrl);
        }
        // Redraws only the changed row.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showDynamicComment(DynamicComments comment) {
        // Comment results are handled by CommunityViewUtils with this fragment as the target.
        CommunityViewUtils.applyDynamicComment(this, comment);
    }

    @Override
    public void showDynamicComments(ArrayList<DynamicComments> list) {
        CommunityViewUtils.applyCommunityList(this, list);
    }



}
