/*
 * Shows a book resource's detail page for the id passed in "details_id". initView asks
 * CourseDetailPresenter for the detail and the introduction, and the presenter answers through the
 * ResourceView methods. showResourceData stores the mentor uuid, catalogues and course name, fills
 * the header, price, purchase, coupon and gift sections, and builds the foldable catalogue list.
 * Reading goes through openEBook, either from a catalogue tap or from "read now", which loads
 * learn history first. Buying hands payData to PayActivity, and a web view lets page script call
 * openDocument.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.module.core.pay.PayActivity;
import app.ui.binding.BookResourceBinding;
import app.presenter.CourseDetailPresenter;
import app.util.DialogFactory;
import app.util.DisplayUtils;
import app.util.StringUtils;
import app.mvp.view.ResourceView;
import app.mvp.view.ResourceViewUtils;

import com.gyf.immersionbar.ImmersionBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.BookResourceCatalogsRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseLearnHistoryMode;
import com.rennevio.ygproject.mode.InfoContent;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.mode.resource.CouponMode;
import com.rennevio.ygproject.mode.resource.DiscountsCourseType;
import com.rennevio.ygproject.mode.resource.Gifts;
import com.rennevio.ygproject.mode.resource.ResourceDataMode;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BookResourceActivity extends BaseActivity<CourseDetailPresenter, BookResourceBinding> implements ResourceView, View.OnClickListener {

    /**
     * Is -1 when the intent has no "details_id". It is passed unchanged to every presenter load.
     */
    public int detailsId;
    /**
     * Set only when showResourceData sees a course that is neither free nor bought. The to-buy
     * click does nothing while this is null.
     */
    public ResourceDataMode payData;
    /**
     * Null until showResourceData runs. showLearnHistory ignores results that arrive before then.
     */
    public ArrayList<Catalogues> catalogues;
    public String mentorUuid, courseName;
    public DiscountsCourseType discountsType;
    public ArrayList<Gifts> gifts;

    @Override
    public BookResourceBinding getLayoutBinding() {
        return BookResourceBinding.inflate(getLayoutInflater());
    }

    @Override
    public CourseDetailPresenter initPresent() {
        return new CourseDetailPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        super.initIntent(intent);
        detailsId = intent.getIntExtra("details_id", -1);
    }

    @Override
    public void initStateBar(ImmersionBar barUtils) {
        barUtils.statusBarDarkFont(true);
        barUtils.init();
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        mBinding.toolbar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        // Both loads are started here. Their results come back through showResourceData and
        // showResourceInfo.
        mPresenter.loadCourseDetail(detailsId);
        mPresenter.loadIntroduce(detailsId);
        bindClickListeners();
    }

    @Override
    public void showLearnHistory(CourseLearnHistoryMode courseLearnHistory) {
        if (catalogues == null) return;
        // With no learn history, reading starts at the first catalogue.
        if (courseLearnHistory == null) {
            openEBook(0);
        } else {
            int length = catalogues.size();
            int id = courseLearnHistory.getId();
            // Stays 0 when no catalogue id matches. For example, with ids [7, 9, 12], history id 9
            // gives position 1, and id 5 gives position 0.
            int pos = 0;
            for (int i = 0; i < length; i++) {
                Catalogues catalogues = this.catalogues.get(i);
                if (catalogues.getId() == id) {
                    pos = i;
                    break;
                }
            }
            openEBook(pos);
        }
    }

    @Override
    public void showResourceData(ResourceDataMode body) {
        mentorUuid = body.getMentorUuid();
        catalogues = body.getCatalogues();
        courseName = body.getCourseName();

        mBinding.toolbar.setHeaderIcon(body.getMentorPictureUrl());
        mBinding.toolbar.setTeacherName(body.getMentorName());
        // The listener reads the WeChat account, picture and name from the captured body each time
        // it is tapped.
        mBinding.toolbar.setOnGetWeChatListener(v -> {
            String wxCode = body.getWeChatAccount();
            String teacherHeaderImg = body.getMentorPictureUrl();
            String teacherName = body.getMentorName();
            DialogFactory.showWeChatNumberDialog(BookResourceActivity.this,
                    wxCode, teacherHeaderImg, teacherName, "event_4");
        });

        mBinding.toolbar.setOnHeaderIconClickListener(() -> {
            if (TextUtils.isEmpty(mentorUuid)) return;
            Intent intent = new Intent(BookResourceActivity.this, TeacherHomePageActivity.class);
            intent.putExtra("details_id", mentorUuid);
            startActivity(intent);
        });

        mBinding.introduce.setTagView(body.getTags());

        // The preview uses a 170x240 resize of the cover, while the top background below uses a
        // 50x50 one.
        GlideUtils.loadImage(GlideUtils.resizeUrl(body.getCoverUrl(), 170, 240), mBinding.bookPreview);
        mBinding.bookTitle.setText(body.getCourseName());
        GlideUtils.loadCircleImage(GlideUtils.resizeUrl(body.getMentorPictureUrl(), 50, 50), mBinding.bookHeaderIcon);
        mBinding.bookName.setText(body.getMentorName());
        //是否已完结：0=未完结
        int chapterCount = body.getFinish();
        // A getFinish value of 0 selects the "update" drawable, and any other value selects
        // "complete".
        GlideUtils.loadDrawable(chapterCount == 0 ? R.drawable.book_resource_update : R.drawable.book_resource_complete, mBinding.bookProgress);

        // 原价
        if (body.getLinePrice() > 0) {
            mBinding.linePrice.setText(String.format("原价: %s", StringUtils.formatPrice(body.getLinePrice())));
            StringUtils.strikeThrough(mBinding.linePrice);
            mBinding.price.setText(StringUtils.formatPrice(body.getPrice()));
        }

        // 收费类型 1 为免费
        if (body.getChargeType() == 1 || body.isBought()) {
            mBinding.noticeStr.setVisibility(View.GONE);
            mBinding.noticeContent.setVisibility(View.GONE);
            mBinding.toBuy.setVisibility(View.GONE);
            mBinding.readCount.setVisibility(View.GONE);
            mBinding.linePrice.setText(String.format("%s次阅读", StringUtils.formatCount(body.getReadCount())));
        } else {
            // In the paid path, this activity is registered as the script object "openDocument"
            // before the page loads, so the page can call openDocument().
            mBinding.customWeb.setVisibility(View.VISIBLE);
            mBinding.customWeb.initSettings();
            mBinding.customWeb.addJavascriptInterface(this, "openDocument");
            mBinding.customWeb.loadUrl("https://web.example/#/buyRead");
            // The presenter's copy of the course info becomes payData, which enables the to-buy
            // click.
            payData = mPresenter.copyCourseInfo(body);
            mBinding.toBuy.setVisibility(View.VISIBLE);
            mBinding.readCount.setText(String.format("%s次阅读", StringUtils.formatCount(body.getReadCount())));
            mBinding.toBuy.setText(String.format("购买: %s", StringUtils.formatPrice(body.getPrice())));
        }

        GlideUtils.loadImage(GlideUtils.resizeUrl(body.getCoverUrl(), 50, 50), mBinding.topBg);
        setupCatalogues(body);

        //优惠券
        ArrayList<CouponMode> couponList = body.getCouponList();
        if (couponList == null || couponList.isEmpty()) {
            mBinding.cheaperStr.setVisibility(View.GONE);
            mBinding.getCouponStr.setVisibility(View.GONE);
        } else {
            mBinding.cheaperStr.setVisibility(View.VISIBLE);
            mBinding.getCouponStr.setVisibility(View.VISIBLE);
            // A best coupon of type 2 only swaps the background and keeps the existing text. Other
            // types show the amount followed by the use-coupon hint.
            CouponMode bestCoupon = mPresenter.pickBestCoupon(couponList);
            if (bestCoupon.getType() == 2) {
                mBinding.getCouponStr.setBackgroundResource(R.drawable.charge_free_to_buy_bg);
            } else {
                String price = StringUtils.formatPrice(bestCoupon.getAmount());
                mBinding.getCouponStr.setText(price.concat(" ").concat(getResources().getString(R.string.charge_use_coupon_hint)));
            }
        }
        //赠送
        discountsType = body.getDiscountsCourseType();
        gifts = body.getGifts();
        // The gift section is hidden only when there is no discount type (or it is 0) and no
        // gifts. Otherwise bindGifts gets both values as they are, either of which may be null.
        if (discountsType == null || discountsType.getType() == 0) {
            if (gifts == null || gifts.isEmpty()) {
                mBinding.dividerBelowGift.getRoot().setVisibility(View.GONE);
                mBinding.giftLayout.setVisibility(View.GONE);
                if (couponList == null || couponList.isEmpty())
                    mBinding.dividerBelowGift.getRoot().setVisibility(View.GONE);
            } else {
                mBinding.giftLayout.bindGifts(discountsType, gifts);
            }
        } else {
            mBinding.giftLayout.bindGifts(discountsType, gifts);
        }

        // The loading view is hidden only after every section has been bound.
        mBinding.loading.setVisibility(View.GONE);
    }

    /**
     * Gives the adapter a copy of at most the first 10 catalogues, and gives the menu list the
     * full list with 10 as the fold size. For example, with 25 catalogues the adapter starts with
     * 10 items. The title and subtitle are cleared first. Item taps on locked chapters show a
     * toast, and other taps open the e-book at the tapped position.
     */
    public final void setupCatalogues(ResourceDataMode data) {
        ArrayList<Catalogues> catalogues = data.getCatalogues();
        mBinding.menuList.setRcyTitle("");
        mBinding.menuList.setRcySubTitle("");
        // 目录最多先展示 10 条
        List<Catalogues> subList = catalogues.size() > 10 ? catalogues.subList(0, 10) : catalogues;
        // subList returns a view backed by the original list, so it is copied into its own
        // ArrayList for the adapter.
        ArrayList<Catalogues> subCatalogues = new ArrayList<>(subList);
        BaseQuickAdapter adapter = new BookResourceCatalogsRecycleViewAdapter(subCatalogues, data.isBought(), data.getChargeType() == 1);
        mBinding.menuList.setFoldableAdapter(adapter, catalogues, 10);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Catalogues data1 = (Catalogues) adapter1.getItem(position);
            if (data1 == null) return;
            // A chapter is locked only when it is not free to see, the course is not bought and
            // the course is not free.
            if (data1.getFreeSee() == 0 && !data.isBought() && data.getChargeType() != 1) {
                ToastUtils.show("该课程需要购买后才能学习");
                return;
            }
            // The adapter position is used as an index into the full catalogues list that
            // openEBook sends.
            openEBook(position);
        });
    }

    public final void bindClickListeners() {
        mBinding.toBuy.setOnClickListener(this);
        mBinding.giftLayout.setOnClickListener(this);
        mBinding.readNow.setOnClickListener(this);
        mBinding.bookHeaderIcon.setOnClickListener(this);
        mBinding.bookName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_resource_book_header_icon:
            case R.id.book_resource_book_name:
                Intent intent = new Intent(BookResourceActivity.this, TeacherHomePageActivity.class);
                intent.putExtra("details_id", mentorUuid);
                startActivity(intent);
                break;
            case R.id.book_resource_gift_layout:
                mBinding.giftLayout.showGiftDialog(BookResourceActivity.this, discountsType, gifts);
                break;
            case R.id.book_resource_read_now:
                // The id is sent as a string. The result arrives in showLearnHistory, which opens
                // the e-book.
                mPresenter.loadLearnHistory(String.valueOf(detailsId));
                break;
            case R.id.book_resource_to_buy:
                // Tapping does nothing for free or bought courses, and before the data has loaded.
                if (payData == null) return;
                Intent intentPay = new Intent(BookResourceActivity.this, PayActivity.class);
                intentPay.putExtra("pay_data", payData);
                intentPay.putExtra("details_id", detailsId);
                startActivity(intentPay);
                break;
        }
    }

    @JavascriptInterface
    public void openDocument() {
        Intent intent = new Intent(BookResourceActivity.this, WebViewActivity.class);
        intent.putExtra("topic_name", "三方服务协议");
        intent.putExtra("content_url", "https://web.example/#/tripartiteRead");
        startActivity(intent);
    }

    /**
     * Sends the full catalogues list, the start position and the course name to EBookActivity.
     */
    public final void openEBook(int pos) {
        Intent intent = new Intent();
        intent.putExtra("catalogues", catalogues);
        intent.putExtra("check_position", pos);
        intent.putExtra("book_name", courseName);
        intent.setClass(this, EBookActivity.class);
        startActivity(intent);
    }

    /**
     * This and the remaining callbacks pass their data to ResourceViewUtils, except
     * showResourceInfo, which renders the HTML content in the introduction view.
     */
    @Override
    public void showResourceTitle(String title) {
        ResourceViewUtils.applyMessage(this, title);
    }

    @Override
    public void showResourceInfo(InfoContent info) {
        mBinding.introduce.setHtml(info.getContent());
    }

    @Override
    public void showResourceComments(ArrayList<ResourceDetailsComments> commentsList) {
        ResourceViewUtils.applyResourceComments(this, commentsList);
    }

    @Override
    public void onResourceEmpty() {
        ResourceViewUtils.notifyComplete(this);
    }

    @Override
    public void setResourceCollectState(boolean isCollect, int count) {
        ResourceViewUtils.applyCollectState(this, isCollect, count);
    }

    @Override
    public void showResourceError(String err, int errCode) {
        ResourceViewUtils.applyItemMessage(this, err, errCode);
    }

    @Override
    public void setResourceLikeState(boolean isLike, int count) {
        ResourceViewUtils.applyLikeState(this, isLike, count);
    }
}
