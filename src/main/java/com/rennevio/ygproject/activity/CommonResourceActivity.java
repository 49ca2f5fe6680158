/*
 * Shows the detail page for one course resource identified by the "details_id" intent extra. It
 * asks the presenter for the course detail and its introduction, and fills the page as results
 * come back through the ResourceView callbacks. showResourceData is the central step: it caches
 * the mentor and chat fields that the click handlers and dialogs read later. It then picks the
 * free/bought layout or the paid layout, and chooses which list to show by resource type. Buying
 * only works after the paid layout has run, because only that path sets the data handed to
 * PayActivity.
 */
package com.rennevio.ygproject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import app.module.core.pay.PayActivity;
import app.ui.binding.FreeResourceBinding;
import app.presenter.CourseDetailPresenter;
import app.mvp.view.ResourceView;
import app.mvp.view.ResourceViewUtils;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.LogUtils;
import app.util.ResourceNavigator;
import app.util.StringUtils;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.ColumnCourseRecycleViewAdapter;
import com.rennevio.ygproject.adapter.CommentRecycleViewAdapter;
import com.rennevio.ygproject.adapter.CourseListRecycleViewAdapter;
import com.rennevio.ygproject.adapter.CourseScheduleRecycleAdapter;
import com.rennevio.ygproject.adapter.UserResultRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseLearnHistoryMode;
import com.rennevio.ygproject.mode.InfoContent;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.mode.resource.CouponMode;
import com.rennevio.ygproject.mode.resource.CourseLists;
import com.rennevio.ygproject.mode.resource.DiscountsCourseType;
import com.rennevio.ygproject.mode.resource.Gifts;
import com.rennevio.ygproject.mode.resource.ResourceDataMode;
import com.rennevio.ygproject.mode.resource.UserResult;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonResourceActivity extends BaseActivity<CourseDetailPresenter, FreeResourceBinding> implements View.OnClickListener, ResourceView {


    /**
     * Created on the first consult click and kept, so later clicks re-show the same dialog instead
     * of building another.
     */
    public DialogPlus weChatDialog;

    /**
     * Built lazily by showNoticeDialog and reused on every later click on the notice views.
     */
    public DialogPlus noticeDialog;

    /**
     * Comes from the loaded resource data; while it is still null, openWeChatConsult does nothing.
     */
    public String weChatAccount;

    /**
     * Holds -1 when the intent carries no "details_id" extra, and that -1 is passed to the
     * presenter as is.
     */
    public int detailsId;

    public String mentorName;

    public String mentorPictureUrl;
    public int resourceType;
    public String mentorUuid;


    /**
     * 传给支付页面的课程数据
     */
    public ResourceDataMode resourceData;

    /**
     * Set only in bindPaidView; kept so the gift layout click can open its dialog with the same
     * gifts that were bound.
     */
    public ArrayList<Gifts> gifts;

    /**
     * Set together with gifts in bindPaidView; a null value or type 0 means no discount is shown.
     */
    public DiscountsCourseType discountsCourseType;

    @Override
    public void initIntent(Intent intent) {
        // Runs before initView reads detailsId for the presenter requests, so this extra must be
        // read first.
        detailsId = intent.getIntExtra("details_id", -1);
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        // Dark status bar text with a fully transparent bar, so the cover image shows behind it.
        immersionBar.statusBarDarkFont(true);
        immersionBar.barAlpha(0.0f);
        immersionBar.init();
        int statusBarHeight = DisplayUtils.getStatusBarHeight(App.getContext());
        // With a transparent bar the toolbar would sit under the status bar, so it is pushed down
        // by that bar's height.
        mBinding.freeResourceToolBar.setPadding(0, statusBarHeight, 0, 0);
        // The scroll content starts below both the status bar and the title bar so the overlaid
        // toolbar does not hide its top.
        mBinding.freeResourceScrollContent.setPadding(0, statusBarHeight + DisplayUtils.getTitleBarHeight(App.getContext()), 0, 0);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void initView() {
        // Tints the indeterminate loading spinner with the course tag color; the spinner stays
        // visible until showResourceData hides it.
        mBinding.freeResourceLoading.loadingProgress.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(App.getContext(),R.color.course_tag_text_color), PorterDuff.Mode.SRC_IN);
        mBinding.freeResourceToolBar.setOnBackButtonClickListener(this::finish);
        // Forces the cover image to a square the width of the screen.
        ViewGroup.LayoutParams params = mBinding.freeResourceImageBg.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth();
        params.height = DisplayUtils.getScreenWidth();
        mBinding.freeResourceImageBg.setLayoutParams(params);
        // Set before any data arrives, so the tab check made later in showResourceData goes
        // through switchTab.
        mBinding.freeResourceTabLayout.setOnCheckedChangeListener((radioGroup, i) -> {
            switchTab(radioGroup.getCheckedRadioButtonId());
        });
        //获取数据
        mPresenter.loadCourseDetail(detailsId);
        mPresenter.loadIntroduce(detailsId);
        bindClickListeners();
    }

    /**
     * All these views share the single onClick switch below, which tells them apart by view id.
     */
    public final void bindClickListeners() {
        mBinding.freeResourceWeChatToConsultLayout.setOnClickListener(this);
        mBinding.freeResourceToBuy.setOnClickListener(this);
        mBinding.chargesResourceGiftLayout.setOnClickListener(this);
        mBinding.freeResourceNoticeStr.setOnClickListener(this);
        mBinding.freeResourceNoticeContent.setOnClickListener(this);
        mBinding.freeResourceNoticeEnterIcon.setOnClickListener(this);
    }

    /**
     * 展示tab页面的逻辑
     */
    public final void switchTab(int checkedRadioButtonId) {
        // Each case bolds the selected tab, makes the other two normal, and shows exactly one of
        // the introduction web view, the content list and the user result list. Unknown ids leave
        // the views unchanged.
        switch (checkedRadioButtonId) {
            case R.id.free_resource_rb_course_list:
                mBinding.freeResourceRbCourseList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mBinding.freeResourceRbDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mBinding.freeResourceRbUserFeedBack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mBinding.freeResourceTeacherWebview.setVisibility(View.GONE);
                mBinding.freeResourceContentList.setVisibility(View.VISIBLE);
                mBinding.freeResourceUserResultList.setVisibility(View.GONE);
                break;
            case R.id.free_resource_rb_details:
                mBinding.freeResourceRbDetails.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mBinding.freeResourceRbCourseList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mBinding.freeResourceRbUserFeedBack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mBinding.freeResourceTeacherWebview.setVisibility(View.VISIBLE);
                mBinding.freeResourceContentList.setVisibility(View.GONE);
                mBinding.freeResourceUserResultList.setVisibility(View.GONE);
                break;
            case R.id.free_resource_rb_user_feed_back:
                mBinding.freeResourceRbCourseList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mBinding.freeResourceRbDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mBinding.freeResourceRbUserFeedBack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mBinding.freeResourceTeacherWebview.setVisibility(View.GONE);
                mBinding.freeResourceContentList.setVisibility(View.GONE);
                mBinding.freeResourceUserResultList.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取课程介绍
     */
    @Override
    public void showResourceInfo(InfoContent introduceData) {
        // A null introduction is ignored, which leaves the web view empty.
        if (introduceData == null) {
            return;
        }
        // Clears both the color and its alpha so the HTML is drawn over the page background.
        mBinding.freeResourceTeacherWebview.setBackgroundColor(0);
        mBinding.freeResourceTeacherWebview.getBackground().setAlpha(0);
        mBinding.freeResourceTeacherWebview.loadHtml(introduceData.getContent(), "");
    }

    /**
     * 反馈用户课程列表数据到页面上
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void showResourceData(ResourceDataMode resourceDataMode) {
        // These fields are copied out because the toolbar listeners, openWeChatConsult and the
        // event tag read them after this method returns.
        this.weChatAccount = resourceDataMode.getWeChatAccount();
        this.mentorUuid = resourceDataMode.getMentorUuid();
        this.mentorPictureUrl = resourceDataMode.getMentorPictureUrl();
        this.mentorName = resourceDataMode.getMentorName();
        this.resourceType = resourceDataMode.getType();
        ArrayList<UserResult> userResults = resourceDataMode.getUserResult();
        // The feedback tab stays in its layout default unless there is at least one user result; a
        // null or empty list gets no adapter.
        if (userResults != null && !userResults.isEmpty()) {
            mBinding.freeResourceRbUserFeedBack.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mBinding.freeResourceUserResultList.setLayoutManager(layoutManager);
            final UserResultRecycleViewAdapter userResultRecycleViewAdapter = new UserResultRecycleViewAdapter(userResults);
            mBinding.freeResourceUserResultList.setAdapter(userResultRecycleViewAdapter);
        }
        // A free resource (charge type 1) or one already bought opens on the course list tab; an
        // unbought paid resource opens on the details tab.
        if (resourceDataMode.isBought() || (resourceDataMode.getChargeType() == 1)) {
            mBinding.freeResourceTabLayout.check(R.id.free_resource_rb_course_list);
        } else {
            mBinding.freeResourceTabLayout.check(R.id.free_resource_rb_details);
        }
        // Asks GlideUtils for a 690 by 690 version of the cover URL before loading it into the
        // square image.
        String imageUrl = GlideUtils.resizeUrl(resourceDataMode.getCoverUrl(), 690, 690);
        GlideUtils.loadImage(imageUrl, mBinding.freeResourceImageBg);

        //设置老师头像和姓名
        mBinding.freeResourceToolBar.setHeaderIcon(resourceDataMode.getMentorPictureUrl());
        mBinding.freeResourceToolBar.setTeacherName(resourceDataMode.getMentorName());
        mBinding.freeResourceToolBar.setOnGetWeChatListener(view -> {
            // The event tag is built from the resource type, e.g. type 6 gives "event_6"; the chat
            // dialog reads the cached fields at click time.
            DialogFactory.showWeChatNumberDialog(this, weChatAccount, mentorPictureUrl, mentorName, String.format(Locale.CHINESE, "event_%d", resourceType));
        });
        mBinding.freeResourceToolBar.setOnHeaderIconClickListener(() -> {
            //注意，这里是主播的详情id
            if (TextUtils.isEmpty(mentorUuid)) {
                LogUtils.logInfo(logTag(), "teacher id is null");
            } else {
                Intent intent = new Intent(CommonResourceActivity.this, TeacherHomePageActivity.class);
                intent.putExtra("details_id", mentorUuid);
                startActivity(intent);
            }
        });
        mBinding.freeResourceTitle.setText(resourceDataMode.getCourseName());
        // The same free-or-bought test as the tab choice, so the free layout always matches the
        // list-first tab.
        if (resourceDataMode.getChargeType() == 1 || resourceDataMode.isBought()) {
            bindFreeView(resourceDataMode);
        } else {
            //初始化付费购买页面的数据
            bindPaidView(resourceDataMode);
        }
        int resourceType = this.resourceType;
        // Types 2, 3 and 5 get the album tag and a catalogue list, type 6 gets column courses, and
        // types 7, 9 and 10 get a course schedule. Any other type gets no content list.
        if (resourceType == 2 || resourceType == 3 || resourceType == 5) {
            mBinding.freeResourceMediaTag.setVisibility(View.VISIBLE);
            // The tag reads album when free or bought, and paid album otherwise.
            mBinding.freeResourceMediaTag.setText(resourceDataMode.getChargeType() == 1 || resourceDataMode.isBought()
                    ? R.string.album : R.string.pay_money_album);
            setupCatalogueList(resourceDataMode);
        } else {
            if (resourceType == 6) {
                bindColumnCourses(resourceDataMode);
            } else {
                if (resourceType == 7 ||
                        resourceType == 9 ||
                        resourceType == 10) {
                    bindCourseSchedule(resourceDataMode);
                }
            }
        }
        //网络请求结束，关闭loading
        mBinding.freeResourceLoading.getRoot().setVisibility(View.GONE);
    }

    /**
     * The catalogue list must not be null, since hasMoreThanTwo calls size on it.
     */
    public final void setupCatalogueList(ResourceDataMode data) {
        final ArrayList<Catalogues> originalCatalogues = data.getCatalogues();
        mBinding.freeResourceContentList.setRcyTitle("");
        mBinding.freeResourceContentList.setRcySubTitle("");
        // Shows at most the first two entries and hands the full list to the foldable view to
        // expand. For example, five catalogues give an adapter with two items and a full list of
        // five.
        List<Catalogues> displayList = hasMoreThanTwo(originalCatalogues)
                ? originalCatalogues.subList(0, 2) : originalCatalogues;
        // subList returns a view of the original list, so it is copied into a new list for the
        // adapter.
        ArrayList<Catalogues> listDataForUI = new ArrayList<>(displayList);

        CourseListRecycleViewAdapter courseAdapter = new CourseListRecycleViewAdapter(
                listDataForUI, data.isBought(), data.getType()
        );
        mBinding.freeResourceContentList.setFoldableAdapter(
                courseAdapter, originalCatalogues, 2
        );
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Catalogues item = (Catalogues) adapter.getItem(position);
            if (item == null) return;

            // An item with freeSee 0 can only be opened after purchase; otherwise a toast is shown
            // and nothing opens.
            if (item.getFreeSee() == 0 && !data.isBought()) {
                ToastUtils.show("该课程需要购买后才能学习");
            } else {
                // Navigation uses the resource type and the clicked item's id, and
                // ResourceNavigator picks the screen.
                ResourceNavigator.openResource(this, data.getType(), item.getId());
            }
        });
    }

    /**
     * 1.适配渲染付费购买数据
     */
    public final void bindPaidView(final ResourceDataMode resourceDataMode) {
        // The presenter's copy is what the buy button passes to PayActivity; until it is set, the
        // buy click returns early.
        resourceData = mPresenter.copyCourseInfo(resourceDataMode);
        if (ResourceNavigator.isValidResourceType(resourceDataMode.getType())) {
            mBinding.freeResourceMediaTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.shape_details_line_bg, 0);
            // Counts the catalogues, treating a null list as 0. For example, 12 catalogues give
            // "已更新至12期".
            mBinding.freeResourceMediaTime.setText(String.format(Locale.CHINESE, "已更新至%d期", resourceDataMode.getCatalogues() != null ? resourceDataMode.getCatalogues().size() : 0));
        } else {
            mBinding.freeResourceMediaTime.setVisibility(View.GONE);
        }
        mBinding.freeResourceBuyNoticeWeb.setBackgroundColor(0);
        mBinding.freeResourceBuyNoticeWeb.getBackground().setAlpha(0);
        mBinding.freeResourceBuyNoticeWeb.setVisibility(View.VISIBLE);
        mBinding.dividerLineBottom.getRoot().setVisibility(View.VISIBLE);
        //初始化购买须知
        mBinding.freeResourceBuyNoticeWeb.initSettings();
        mBinding.freeResourceBuyNoticeWeb.setVerticalScrollBarEnabled(false);
        mBinding.freeResourceBuyNoticeWeb.loadUrl("https://app.course-portal.example/#/buyRead");
        // Exposes this activity to the page's JavaScript under the name "openDocument", so the
        // page can call openDocument() below.
        mBinding.freeResourceBuyNoticeWeb.addJavascriptInterface(this, "openDocument");

        mBinding.freeResourceMediaListenCount.setText(StringUtils.formatCount(resourceDataMode.getReadCount()).concat("次收听"));
        // In the paid layout the like-count view is reused to show the price, in bold 16sp with
        // the topic color; bindFreeView uses it for likes instead.
        mBinding.freeResourceMediaLikeCount.setText(StringUtils.formatPrice(resourceDataMode.getPrice()));
        mBinding.freeResourceMediaLikeCount.setTextSize(16);
        mBinding.freeResourceMediaLikeCount.getPaint().setFakeBoldText(true);
        mBinding.freeResourceMediaLikeCount.setTextColor(getResources().getColor(R.color.course_music_topic_bg));
        mBinding.freeResourceMediaLinePrice.setText("原价: ".concat(StringUtils.formatPrice(resourceDataMode.getLinePrice())));
        // The original price is shown struck through next to the current price.
        StringUtils.strikeThrough(mBinding.freeResourceMediaLinePrice);
        mBinding.freeResourceChargeLayout.setVisibility(View.VISIBLE);
        //渲染相关的优惠价格数据
        mBinding.freeResourceToBuy.setVisibility(View.VISIBLE);
        mBinding.freeResourceWeChatToConsultLayout.setBackgroundResource(R.drawable.shape_resource_we_chat_consult_bg);

        // The buy label joins the charge_buy string and the formatted price with a space.
        mBinding.freeResourceToBuy.setText(String.format("%s %s", getString(R.string.charge_buy), StringUtils.formatPrice(resourceDataMode.getPrice())));
        ArrayList<CouponMode> couponList = resourceDataMode.getCouponList();
        if (couponList == null || couponList.isEmpty()) {
            mBinding.freeResourceCheaperStr.setVisibility(View.GONE);
            mBinding.freeResourceGetCouponStr.setVisibility(View.GONE);
        } else {
            mBinding.freeResourceCheaperStr.setVisibility(View.VISIBLE);
            mBinding.freeResourceGetCouponStr.setVisibility(View.VISIBLE);
            // Only the coupon the presenter picks from the list is shown. Type 2 changes only the
            // background; any other type shows its amount followed by the use-coupon hint.
            CouponMode couponMode = mPresenter.pickBestCoupon(couponList);
            if (couponMode.getType() == 2) {
                mBinding.freeResourceGetCouponStr.setBackgroundResource(R.drawable.charge_free_to_buy_bg);
            } else {
                mBinding.freeResourceGetCouponStr.setText(StringUtils.formatPrice(couponMode.getAmount()).concat(" ").concat(getResources().getString(R.string.charge_use_coupon_hint)));
            }
        }
        //入参discountsCourseType里可能包含了课程不分折扣
        discountsCourseType = resourceDataMode.getDiscountsCourseType();
        //入参gifts的长度在这里可能大于0
        gifts = resourceDataMode.getGifts();
        //第一步：先检查折扣，判空
        if (discountsCourseType != null && discountsCourseType.getType() != 0) {
            mBinding.chargesResourceGiftLayout.bindGifts(discountsCourseType, gifts);
        } else {
            //第二步：先判空折扣，再处理赠品
            if (gifts == null || gifts.isEmpty()) {
                //隐藏优惠、赠品、课程不分折扣合辑分割线
                mBinding.dividerBelowCoupon.getRoot().setVisibility(View.INVISIBLE);
                mBinding.chargesResourceGiftLayout.setVisibility(View.GONE);

                //赠品为空，检查优惠券，如果优惠券和赠品都为空，需要隐藏下面这条分割线
                if (couponList == null || couponList.isEmpty()) {
                    mBinding.dividerBelowGift.getRoot().setVisibility(View.GONE);
                }
            } else {
                //只存在赠品，但是优惠为空
                mBinding.chargesResourceGiftLayout.bindGifts(discountsCourseType, gifts);
            }
        }

        // No reviews hides both the comment list and the divider above it; otherwise the list gets
        // a comment adapter with an empty subtitle.
        if (resourceDataMode.getReviews() == null || resourceDataMode.getReviews().isEmpty()) {
            //隐藏下面这条讨论区上面的分割线!
            mBinding.dividerLineTop.getRoot().setVisibility(View.GONE);
            mBinding.chargesResourceCommentList.setVisibility(View.GONE);
        } else {
            mBinding.chargesResourceCommentList.setRcySubTitle("");
            final CommentRecycleViewAdapter commentRecycleViewAdapter = new CommentRecycleViewAdapter(resourceDataMode.getReviews());
            mBinding.chargesResourceCommentList.setListAdapter(commentRecycleViewAdapter);
        }
    }

    /**
     * Same first-two-and-fold pattern as setupCatalogueList; the course list must not be null.
     */
    public final void bindColumnCourses(ResourceDataMode resourceDataMode) {
        mBinding.freeResourceContentList.setRcyTitle("");
        mBinding.freeResourceContentList.setRcySubTitle("");
        final ArrayList<CourseLists> courseLists = resourceDataMode.getCourseLists();
        // The subtitle gives the total count, not the number shown. For example, five courses give
        // "共5款".
        mBinding.freeResourceContentList.setRcySubTitle(String.format(Locale.CHINESE, "%s%d%s", "共", courseLists.size(), "款"));
        List<CourseLists> courseListsNew = hasMoreThanTwo(courseLists) ? courseLists.subList(0, 2) : courseLists;
        final ArrayList<CourseLists> tempCourses = new ArrayList<>(courseListsNew);
        final ColumnCourseRecycleViewAdapter columnCourseRecycleViewAdapter = new ColumnCourseRecycleViewAdapter(tempCourses);
        mBinding.freeResourceContentList.setFoldableAdapter(columnCourseRecycleViewAdapter, courseLists, 2);
    }

    public final void bindFreeView(ResourceDataMode resourceDataMode) {
        // The presenter returns three display strings: time, listen count and like count. A null
        // third entry hides the like view.
        String[] displayInfo = mPresenter.buildDisplayInfo(resourceDataMode);
        mBinding.freeResourceMediaTime.setVisibility(View.VISIBLE);
        mBinding.freeResourceMediaTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_time_grey, 0, 0, 0);
        mBinding.freeResourceMediaTime.setText(displayInfo[0]);
        mBinding.freeResourceMediaListenCount.setText(displayInfo[1]);
        if (displayInfo[2] != null) {
            // Undoes the bold, size and color the paid layout applies to the same view, and adds a
            // like icon.
            mBinding.freeResourceMediaLikeCount.getPaint().setFakeBoldText(false);
            mBinding.freeResourceMediaLikeCount.setTextSize(12);
            mBinding.freeResourceMediaLikeCount.setTextColor(getResources().getColor(R.color.sub_title_text_color));
            mBinding.freeResourceMediaLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like, 0, 0, 0);
            mBinding.freeResourceMediaLikeCount.setText(displayInfo[2]);
        } else {
            mBinding.freeResourceMediaLikeCount.setVisibility(View.GONE);
        }

        //区分专辑类型
        if (resourceDataMode.getType() == 3) {
            mBinding.freeResourceMediaListenCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_headset_grey, 0, 0, 0);

        } else if (resourceDataMode.getType() == 2) {
            mBinding.freeResourceMediaListenCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_play_small_grey, 0, 0, 0);
        }
        // The price and buy area is hidden in the free layout.
        mBinding.freeResourceChargeLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(resourceDataMode.getWeChatAccount())) {
            mBinding.freeResourceMediaGuidToAddWeChat.setVisibility(View.VISIBLE);
            // This listener reads the mentor and chat values from resourceDataMode captured here,
            // not from the activity fields.
            mBinding.freeResourceMediaGuidToAddWeChat.setOnClickListener(view -> {
                DialogFactory.showWeChatNumberDialog(this, resourceDataMode.getWeChatAccount(), resourceDataMode.getMentorPictureUrl(), resourceDataMode.getMentorName(), String.format(Locale.CHINESE, "event_%d", resourceType));
            });
        }
    }

    /**
     * Callers must pass a non-null list; it is true for three or more items, which is when the
     * display list is cut to two.
     */
    public final boolean hasMoreThanTwo(List<?> list) {
        return list.size() > 2;
    }

    /**
     * 反馈用户课程表给页面
     */
    public final void bindCourseSchedule(ResourceDataMode resourceDataMode) {
        mBinding.freeResourceContentList.setRcyTitle("");
        mBinding.freeResourceContentList.setRcySubTitle("");
        // Uses raw lists; the schedule entries are passed untyped to the adapter.
        final ArrayList courseClasses = resourceDataMode.getCourseClasses();
        // Copies at most the first two classes for the adapter, while the full list goes to the
        // foldable view with a fold count of 2.
        final ArrayList tempCourseClasses = new ArrayList<>(hasMoreThanTwo(courseClasses) ? courseClasses.subList(0, 2) : courseClasses);
        final CourseScheduleRecycleAdapter courseScheduleRecycleAdapter = new CourseScheduleRecycleAdapter(R.layout.course_schedule_item, tempCourseClasses, -1);
        mBinding.freeResourceContentList.setFoldableAdapter(courseScheduleRecycleAdapter, courseClasses, 2);
    }

    /**
     * Called from the buy-notice page's JavaScript through the interface added in bindPaidView,
     * and starts a web view page for the service agreement.
     */
    @JavascriptInterface
    public void openDocument() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("topic_name", "三方服务协议");
        intent.putExtra("content_url", "https://app.course-portal.example/#/tripartiteRead");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.free_resource_to_buy:
                // resourceData is set only by bindPaidView, so the buy button does nothing before
                // loading or for free and bought resources.
                if (resourceData == null) {
                    return;
                }
                Intent intent = new Intent(this, PayActivity.class);
                // Sends the presenter's copy of the course data together with the detail id to the
                // payment screen.
                intent.putExtra("pay_data", resourceData);
                intent.putExtra("details_id", detailsId);
                startActivity(intent);
                break;
            case R.id.free_resource_we_chat_to_consult_layout:
                //微信号咨询
                openWeChatConsult();
                break;
            // The icon, label and content of the notice row all open the same dialog.
            case R.id.free_resource_notice_enter_icon:
            case R.id.free_resource_notice_str:
            case R.id.free_resource_notice_content:
                showNoticeDialog();
                break;
            case R.id.charges_resource_gift_layout:
                // Uses the discount and gifts saved in bindPaidView.
                mBinding.chargesResourceGiftLayout.showGiftDialog(this, discountsCourseType, gifts);
                break;
        }
    }

    public void showNoticeDialog() {
        // Reuses the cached dialog, so its close listener is attached only once.
        if (noticeDialog != null) {
            noticeDialog.show();
            return;
        }
        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setGravity(Gravity.BOTTOM);
        builder.setContentBackgroundResource(R.drawable.shape_bottom_popup_corner_bg);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_buy_notice));
        noticeDialog = builder.create();

        //监听关闭按钮
        noticeDialog.findViewById(R.id.dialog_notice_close).setOnClickListener(view -> {
            noticeDialog.dismiss();
        });
        noticeDialog.show();
    }

    /**
     * 唤起微信咨询老师
     */
    public final void openWeChatConsult() {
        // Returns until showResourceData has stored an account; an empty string is not null and
        // still gets through.
        if (weChatAccount == null) {
            return;
        }
        if (weChatDialog != null) {
            weChatDialog.show();
            return;
        }
        // Keeps the dialog returned by the factory so later clicks re-show it.
        weChatDialog = DialogFactory.showWeChatNumberDialog(this, weChatAccount, mentorPictureUrl, mentorName, String.format(Locale.CHINESE, "event_%d", resourceType));
    }

    @Override
    public void showResourceComments(ArrayList<ResourceDetailsComments> result) {
        // The remaining ResourceView callbacks hand their data to ResourceViewUtils together with
        // this activity.
        ResourceViewUtils.applyResourceComments(this, result);
    }

    @Override
    public void setResourceLikeState(boolean likeStatus, int likeNum) {
        ResourceViewUtils.applyLikeState(this, likeStatus, likeNum);
    }

    @Override
    public void setResourceCollectState(boolean collectionStatus, int collectionNum) {

    }

    @Override
    public void showResourceTitle(String title) {
        ResourceViewUtils.applyMessage(this, title);
    }

    @Override
    public void onResourceEmpty() {
        ResourceViewUtils.notifyComplete(this);
    }

    @Override
    public void showLearnHistory(CourseLearnHistoryMode courseLearnHistoryMode) {
        ResourceViewUtils.applyLearnHistory(this, courseLearnHistoryMode);
    }

    @Override
    public void showResourceError(String detail, int code) {
        ResourceViewUtils.applyItemMessage(this, detail, code);
    }

    @Override
    public FreeResourceBinding getLayoutBinding() {
        // Each call inflates a new binding from this activity's layout inflater.
        return FreeResourceBinding.inflate(getLayoutInflater());
    }

    @Override
    public CourseDetailPresenter initPresent() {
        // Each call returns a new presenter instance.
        return new CourseDetailPresenter();
    }
}
