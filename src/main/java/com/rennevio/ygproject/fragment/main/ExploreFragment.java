/*
 * Shows the community feed with a stack of list headers: a help-request card, an optional course
 * banner, a skill card and a pair of feed tabs. The presenter loads posts by feed type and page,
 * and calls back into the show methods to fill the list and header. The tab row exists twice, once
 * as the last list header and once as a floating copy that the scroll listener shows once the rows
 * above it scroll out. Both copies share one listener, and it keeps them checked alike. The page
 * and feedType fields hold the query state that refresh, load-more, tab switches and onResume all
 * send to the presenter.
 */
package com.rennevio.ygproject.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.ui.binding.HeaderLovingHelperBinding;
import app.ui.binding.FragmentExploreBinding;
import app.presenter.ExplorePresenter;
import app.mvp.view.ExploreView;
import app.util.LogUtils;
import app.util.MmkvStore;
import app.util.LiveRoomNavigator;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import c.m.a.aop.LoginCheck;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.CommunityCommentDetailsActivity;
import com.rennevio.ygproject.activity.ConversionSkillActivity;
import com.rennevio.ygproject.activity.H5WebViewActivity;
import com.rennevio.ygproject.activity.HelperActivity;
import com.rennevio.ygproject.activity.MediaPreviewActivity;
import com.rennevio.ygproject.activity.MyHelperCardListActivity;
import com.rennevio.ygproject.adapter.CommunityRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.ExploreHelperInfo;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.community.CommunityMode;
import com.rennevio.ygproject.mode.community.UserInfo;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExploreFragment extends BaseFragment<ExplorePresenter, FragmentExploreBinding> implements ExploreView {

    public RadioButton recommendTab;
    public RadioButton focusTab;
    public CommunityRecycleViewAdapter adapter;
    /**
     * Page number of the next request; reset to 1 on refresh, tab change or return from a post,
     * and increased on load-more.
     */
    public int page = 1;
    /**
     * Feed type sent to the presenter: 1 for recommended, 2 for followed authors; it starts at 1
     * to match the first load in initView.
     */
    public int feedType = 1;
    /**
     * Set when a post is opened, so that onResume reloads page 1 on return to pick up changes made
     * on the detail screen.
     */
    public boolean needsRefresh;
    /**
     * Binding of the help-request header; only set once addHeaderViews has run, and onStart,
     * onStop and showExploreHelper use it.
     */
    public HeaderLovingHelperBinding headerBinding;

    @Override
    public FragmentExploreBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExploreBinding.inflate(inflater, container, false);
    }

    /**
     * Inflates each header against the adapter's header layout and adds it in order: help card,
     * course banner unless App.hideQuantityCourse is set, skill card, and the tab group last. The
     * scroll listener depends on the tabs being the last child of the header layout.
     */
    public final void addHeaderViews() {
        View helpHeaderView = LayoutInflater.from(App.getContext())
                .inflate(R.layout.header_explore_for_helper, adapter.getHeaderLayout(), false);
        headerBinding = HeaderLovingHelperBinding.bind(helpHeaderView);
        headerBinding.headerLovingHelperAskForHelper.setOnClickListener(v ->
                startActivity(new Intent(getActivity(), HelperActivity.class)));
        headerBinding.headerLovingHelperMyAskedCard.setOnClickListener(v -> {
            // Visitors are sent to login instead of their card list; asking for help has no such
            // check.
            if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                LiveRoomNavigator.openLogin(getActivity());
                return;
            }
            startActivity(new Intent(getActivity(), MyHelperCardListActivity.class));
        });
        adapter.addHeaderView(helpHeaderView);
        if (!App.hideQuantityCourse) {
            View headerView = LayoutInflater.from(App.getContext())
                    .inflate(R.layout.header_explore_quantity_course, adapter.getHeaderLayout(), false);
            headerView.setOnClickListener(v -> startVipPage());
            ImageView topIcon = headerView.findViewById(R.id.header_explore_quantity_course_img);
            GlideUtils.loadDrawable(R.drawable.icon_explore_quantity_course, topIcon);
            adapter.addHeaderView(headerView);
        }

        View rightHeaderView = LayoutInflater.from(App.getContext())
                .inflate(R.layout.header_explore_for_conversion_skill, adapter.getHeaderLayout(), false);
        rightHeaderView.findViewById(R.id.header_conversation_to_check)
                .setOnClickListener(v -> startActivity(new Intent(getActivity(), ConversionSkillActivity.class)));
        adapter.addHeaderView(rightHeaderView);

        RadioGroup group = (RadioGroup) LayoutInflater.from(App.getContext())
                .inflate(R.layout.header_explore_tab_layout, adapter.getHeaderLayout(), false);
        recommendTab = group.findViewById(R.id.header_tab_recommend);
        focusTab = group.findViewById(R.id.header_tab_focus);
        group.setOnCheckedChangeListener(tabCheckListener);
        // The floating copy gets the same listener, so a tap on either row switches the feed.
        mBinding.exploreHideTab.getRoot().setOnCheckedChangeListener(tabCheckListener);
        // Checking the recommend tab fires the listener, which styles the tabs and mirrors the
        // check onto the floating copy; switchFeed(1) does nothing here because feedType already
        // starts at 1.
        group.check(R.id.header_tab_recommend);
        mBinding.exploreHideTab.getRoot().check(R.id.header_tab_recommend);
        adapter.addHeaderView(group);
    }

    public RadioGroup.OnCheckedChangeListener tabCheckListener = ((group, checkedId) -> {
        // The other group is checked alike, with its listener off so that it doesn't answer back.
        RadioGroup other = group == recommendTab.getParent() ? mBinding.exploreHideTab.getRoot() : (RadioGroup) recommendTab.getParent();
        other.setOnCheckedChangeListener(null);
        other.check(checkedId);
        other.setOnCheckedChangeListener(this.tabCheckListener);
        switch (checkedId) {
            case R.id.header_tab_recommend:
                updateTabStyles(true);
                switchFeed(1);
                break;
            case R.id.header_tab_focus:
                updateTabStyles(false);
                switchFeed(2);
                break;
        }
    });

    /**
     * The recommend tab lists all posts (type 1), the focus tab the followed authors' posts
     * (type 2). A change of tab reloads from page 1.
     */
    public final void switchFeed(int type) {
        if (feedType == type) {
            return;
        }
        feedType = type;
        page = 1;
        mPresenter.loadExploreDynamics(feedType, page);
    }

    /**
     * Styles both tab pairs alike: the selected tab is 22 bold in the primary color and the other
     * is 16 normal in grey, so the header and floating rows look the same.
     */
    public final void updateTabStyles(boolean isRecommend) {
        recommendTab.setTextSize(isRecommend ? 22 : 16);
        recommendTab.setTypeface(Typeface.defaultFromStyle(isRecommend ? Typeface.BOLD : Typeface.NORMAL));
        recommendTab.setTextColor(getResources().getColor(isRecommend ? R.color.colorPrimary : R.color.app_little_grey_text_color));
        focusTab.setTextSize(isRecommend ? 16 : 22);
        focusTab.setTypeface(Typeface.defaultFromStyle(isRecommend ? Typeface.NORMAL : Typeface.BOLD));
        focusTab.setTextColor(getResources().getColor(isRecommend ? R.color.app_little_grey_text_color : R.color.colorPrimary));

        mBinding.exploreHideTab.headerTabRecommend.setTextSize(isRecommend ? 22 : 16);
        mBinding.exploreHideTab.headerTabRecommend.setTypeface(Typeface.defaultFromStyle(isRecommend ? Typeface.BOLD : Typeface.NORMAL));
        mBinding.exploreHideTab.headerTabRecommend.setTextColor(getResources().getColor(isRecommend ? R.color.colorPrimary : R.color.app_little_grey_text_color));
        mBinding.exploreHideTab.headerTabFocus.setTextSize(isRecommend ? 16 : 22);
        mBinding.exploreHideTab.headerTabFocus.setTypeface(Typeface.defaultFromStyle(isRecommend ? Typeface.NORMAL : Typeface.BOLD));
        mBinding.exploreHideTab.headerTabFocus.setTextColor(getResources().getColor(isRecommend ? R.color.app_little_grey_text_color : R.color.colorPrimary));
    }

    @Override
    public ExplorePresenter initPresent() {
        return new ExplorePresenter();
    }

    @Override
    public void initView() {
        //获取推荐的动态信息

        int topPadding = DisplayUtils.dpToPx(App.getContext(), 10);
        //设置列表顶部Padding
        mBinding.exploreList.setPadding(0, DisplayUtils.getStatusBarHeight(App.getContext()), 0, topPadding);
        mBinding.exploreHideTab.getRoot().setPadding(0, DisplayUtils.getStatusBarHeight(App.getContext()), 0, topPadding);
        // 初始化刷新配置
        mBinding.exploreList.setRefreshEnabled(true);
        // Load-more starts disabled; the list view's finishLoadMoreData takes each result into
        // account.
        mBinding.exploreList.disableLoadMore();
        //RecyclerView适配器
        adapter = new CommunityRecycleViewAdapter(R.layout.item_community_list);
        mBinding.exploreList.setAdapter(adapter);
        // Loads page 1 of the recommended feed and the help summary; the headers are added right
        // after, before any result arrives.
        mPresenter.loadExploreDynamics(1, page);
        mPresenter.loadHelpOverview();
        addHeaderViews();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            CommunityMode communityMode = (CommunityMode) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), CommunityCommentDetailsActivity.class);
            intent.putExtra("comment_info", communityMode);
            startActivity(intent);
            // Marked so that onResume reloads the feed once the detail screen closes.
            needsRefresh = true;
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommunityMode entity = (CommunityMode) adapter.getItem(position);
            if (entity == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.item_community_focus:
                    //取消关注或关注
                    if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                        LiveRoomNavigator.openLogin(getActivity());
                        return;
                    }
                    String uuid = entity.getUserInfo().getUuid();
                    // The current attention flag picks the call: a followed author is unfollowed
                    // and the others are followed. The position is passed on so that
                    // showCollectState can find the item.
                    if (entity.isAttention()) {
                        mPresenter.cancelAttentionMentor(uuid, position);
                    } else {
                        mPresenter.attentionMentor(uuid, position);
                    }
                    break;
                case R.id.item_community_we_chat:
                    //弹窗显示微信号
                    UserInfo userInfo = entity.getUserInfo();
                    DialogFactory.showWeChatNumberDialog(getActivity(), entity.getWx(),
                            userInfo.getHeadUrl(), userInfo.getName(), "event_11");
                    break;
                case R.id.item_community_like:
                    if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                        LiveRoomNavigator.openLogin(getActivity());
                        return;
                    }
                    //点赞
                    if (entity.isPraise()) {
                        mPresenter.cancelPraiseExplore(entity.getId(), position);
                    } else {
                        mPresenter.addPraiseExplore(entity.getId(), position);
                    }
                    break;
                default:
                    break;
            }
        });
        adapter.setImageClickListener((pictureList, clickPosition) -> {
            // An empty or null picture list, or a detached fragment, opens no preview.
            if (pictureList == null || pictureList.isEmpty()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), MediaPreviewActivity.class);
            intent.putStringArrayListExtra("picture_list", pictureList);
            intent.putExtra("click_position", clickPosition);
            startActivity(intent);
        });
        mBinding.exploreList.setOnRefreshLoadListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                page = 1;
                mPresenter.loadExploreDynamics(feedType, page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Load-more asks for the next page of the current feed type.
                page++;
                mPresenter.loadExploreDynamics(feedType, page);
            }
        });
        mBinding.exploreList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)
                        mBinding.exploreList.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleItem = layoutManager.findViewByPosition(position);
                if (firstVisibleItem == null) {
                    return;
                }
                LinearLayout headLayout = adapter.getHeaderLayout();
                int headerTop;
                // Position 0 is the header layout itself, so its top is read directly. Otherwise
                // the first post's top minus the header height gives an estimate of where the
                // header would sit.
                if (position == 0) {
                    headerTop = firstVisibleItem.getTop();
                } else {
                    headerTop = firstVisibleItem.getTop() - headLayout.getHeight();
                }

                LogUtils.logInfo("liming", "child count" + headLayout.getChildCount());
                View lastHeader = headLayout.getChildAt(headLayout.getChildCount() - 1);
                int lastHeaderHeight = 0;

                if (lastHeader != null) {
                    lastHeaderHeight = lastHeader.getHeight();
                }
                //最后一个Header以上的部分滚出后显示悬浮Tab
                int unCoverHeadHeight = headLayout.getHeight() - lastHeaderHeight + headerTop;
                if (unCoverHeadHeight < 0) {
                    mBinding.exploreHideTab.getRoot().setVisibility(View.VISIBLE);
                } else {
                    mBinding.exploreHideTab.getRoot().setVisibility(View.GONE);
                }
                // The background fades over 1000 px of scroll: headerTop -300 gives alpha 0.7, and
                // below -1000 it clamps to 0. Once the list is past position 1, the alpha is
                // forced to 0.
                float alpha = 1 - ((float) Math.abs(headerTop)) / 1000;
                if (alpha < 0 || position > 1) {
                    alpha = 0;
                }

                //透明度
                mBinding.exploreBg.setAlpha(alpha);

            }
        });
    }

    @Override
    public void showCollectState(boolean isSuccess, int position) {

        // The followed author is read from the clicked item, and every post in the list by the
        // same uuid gets the new attention state, so all of their follow buttons agree.
        List<CommunityMode> data = adapter.getData();
        CommunityMode clickItem = data.get(position);
        for (int i = 0; i < data.size(); i++) {
            if (clickItem.getUserInfo().getUuid()
                    .equals(data.get(i).getUserInfo().getUuid())) {
                data.get(i).setAttention(isSuccess);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showLikeState(boolean isSuccess, int position) {
        // The like count moves by one in the direction of isSuccess, and the praise flag is set to
        // isSuccess. The user's stored avatar URL is then put at the front of the liker list, or
        // removed from it.
        int likeCount = adapter.getData().get(position).getLikeCount();
        ((CommunityMode) adapter.getData().get(position)).setLikeCount(isSuccess ? ++likeCount : --likeCount);
        ((CommunityMode) adapter.getData().get(position)).setPraise(isSuccess);
        String headUrl = MmkvStore.getInstance().getString("header_url");
        if (isSuccess) {
            adapter.getData().get(position).getDynamicPraiseUser().add(0, headUrl);
        } else {
            adapter.getData().get(position).getDynamicPraiseUser().remove(headUrl);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showExploreCommunity(ArrayList<CommunityMode> communityModes) {
        //结束刷新
        mBinding.exploreList.finishRefresh();
        //结束加载
        mBinding.exploreList.finishLoadMoreData(communityModes);
        mBinding.exploreBg.setVisibility(View.VISIBLE);
        if (communityModes == null) {
            return;
        }
        mBinding.exploreList.updateData(adapter, communityModes);

    }

    @LoginCheck
    public void startVipPage() {
        // Leaves without opening the page when the login check fails.
        if (!c.m.a.aop.LoginCheckAopHolder.getInstance().proceedIfLoggedIn(this)) return;
        Intent intent = new Intent(getActivity(), H5WebViewActivity.class);
        intent.putExtra("content_url", "https://app.course.example/#/vipPage?webView");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current feed from page 1 only once after a post was opened, then clears the
        // flag.
        if (needsRefresh) {
            page = 1;
            mPresenter.loadExploreDynamics(feedType, page);
            needsRefresh = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner text flips only while the fragment is started; this relies on headerBinding
        // having been set by addHeaderViews.
        headerBinding.headerLovingHelperBannerText.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        headerBinding.headerLovingHelperBannerText.stopFlipping();
    }

    @Override
    public void showExploreHelper(ExploreHelperInfo helperInfo) {
        headerBinding.headerLovingHelperBannerText.setDatas(helperInfo.getNewsList());

        // The help count is zero-padded to six digits and split into single characters, the most
        // significant first. For example, 1234 gives "001234", so Number1 shows "0" and Number6
        // shows "4".
        String[] numbersEachPlace = String.format(Locale.CHINESE,
                "%06d", helperInfo.getHelpCount()).split("");
        headerBinding.headerLovingHelperNumber6.setText(numbersEachPlace[5]);
        headerBinding.headerLovingHelperNumber5.setText(numbersEachPlace[4]);
        headerBinding.headerLovingHelperNumber4.setText(numbersEachPlace[3]);
        headerBinding.headerLovingHelperNumber3.setText(numbersEachPlace[2]);
        headerBinding.headerLovingHelperNumber2.setText(numbersEachPlace[1]);
        headerBinding.headerLovingHelperNumber1.setText(numbersEachPlace[0]);

        StringBuilder stringBuilder = new StringBuilder();
        // Label names are joined into one line, each followed by a space.
        for (FeelingLabel feelingLabel : helperInfo.getLabelList()) {
            stringBuilder.append(feelingLabel.getLabelName()).append(" ");
        }
        headerBinding.headerLovingHelperLabel.setText(stringBuilder);

        List<FeelingTopic> topicList = helperInfo.getTopicList();
        // With no topics the hot-topic texts stay as they were. The first topic fills Hot01, a
        // second fills Hot02, and any further topics are not shown.
        if (topicList == null || topicList.isEmpty()) {
            return;
        }
        headerBinding.headerLovingHelperBannerHot01.setText(topicList.get(0).getTopicName());
        if (topicList.size() > 1) {
            headerBinding.headerLovingHelperBannerHot02.setText(topicList.get(1).getTopicName());
        }
    }

}
