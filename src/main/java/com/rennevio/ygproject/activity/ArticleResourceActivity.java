/*
 * Shows one article-type resource and lets the user praise it, collect it, share it, comment on it
 * and reach its mentor over WeChat. initView wires the WebView, the keyboard observer and both
 * lists, then asks the presenter for details by the intent id. The presenter answers through the
 * ResourceView callbacks: showResourceData stores catalogues, courseUuid, shareUrl and the mentor
 * fields, fills the page, then requests comments, which arrive in showResourceComments. The click
 * handlers read that stored state and send visitors (the "is_visitor" flag in MmkvStore) to login
 * instead. The presenter's results update the shared catalogues object and button states.
 * onDestroy disposes both Rx subscriptions and detaches the keyboard listener.
 */
package com.rennevio.ygproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.binding.ArticleResourceBinding;
import app.presenter.CourseDetailPresenter;
import app.mvp.view.ResourceView;
import app.mvp.view.ResourceViewUtils;
import c.m.a.aop.LoginCheck;
import c.m.a.aop.LoginCheckAopHolder;
import app.util.LogUtils;
import app.util.ShareUtils;
import app.util.KeyboardHeightObserver;
import app.util.MmkvStore;
import app.util.StringUtils;
import app.util.LiveRoomNavigator;
import app.util.ImageSaver;
import app.util.ResourceNavigator;
import app.util.DialogFactory;
import app.util.DisplayUtils;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.DetailResourceCommentRecycleViewAdapter;
import com.rennevio.ygproject.adapter.DetailsGuessYouLikeRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.CourseLearnHistoryMode;
import com.rennevio.ygproject.mode.InfoContent;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.mode.resource.ResourceDataMode;
import com.rennevio.ygproject.utils.GlideUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class ArticleResourceActivity extends BaseActivity<CourseDetailPresenter, ArticleResourceBinding>
        implements ResourceView, View.OnClickListener {

    /**
     * Read from the "details_id" extra, defaulting to -1 when absent, and passed unchanged to
     * loadCourseDetail.
     */
    public int detailsId;
    /**
     * Empty until showResourceTitle stores a poster; once set, the share dialog's poster button
     * shows it again without asking the presenter.
     */
    public String posterUrl;
    public String shareUrl;
    /**
     * Set by showResourceData; while empty, togglePraise and submitComment return without calling
     * the presenter.
     */
    public String courseUuid;

    /**
     * Feeds the "event_%d" tag of the WeChat dialog, so type 3 gives "event_3".
     */
    public int contentType;

    public String mentorName;
    public String mentorPictureUrl;
    public String mentorWeChatAccount;

    /**
     * Holds the image-save subscription started from the poster dialog; onDestroy disposes it.
     */
    public io.reactivex.disposables.Disposable delayedSubscription;
    /**
     * Holds the timer subscription from showPosterDialog, which disposes it after the first tick;
     * onDestroy disposes it if it is still live.
     */
    public io.reactivex.disposables.Disposable keyboardSubscription;

    public DetailsGuessYouLikeRecycleViewAdapter guessYouLikeAdapter;
    public DetailResourceCommentRecycleViewAdapter commentAdapter;

    // 键盘辅助类
    public KeyboardHeightObserver keyboardHelper;

    /**
     * The share, WeChat and comment-success dialogs are built on first use and then reused with
     * show().
     */
    public com.orhanobut.dialogplus.DialogPlus shareDialog;
    public com.orhanobut.dialogplus.DialogPlus weChatDialog;
    public com.orhanobut.dialogplus.DialogPlus commentSuccessDialog;
    /**
     * Both flags make applyCommentBarVisibility restore a count badge after the keyboard hides
     * only when that badge has something to show.
     */
    public boolean hasComments;
    public boolean hasPraise;

    /**
     * First catalogue of the loaded resource; null until showResourceData runs, and the source of
     * the id used for praise, collect and comment requests.
     */
    public Catalogues catalogues;

    /**
     * Moves the send-message bar up with the soft keyboard and swaps the bottom bar between its
     * action and typing layouts.
     */
    public KeyboardHeightObserver.KeyboardListener keyboardListener = new KeyboardHeightObserver.KeyboardListener() {
        @Override
        public void onKeyboardShown(int height) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.articleResourceSendMessageLayout.getLayoutParams();
            // The margin is the keyboard height minus the status bar height minus 15, so an 800 px
            // keyboard with a 60 px status bar gives 800 - 60 - 15 = 725.
            params.bottomMargin = height - DisplayUtils.getStatusBarHeight(App.getContext()) - 15;
            mBinding.articleResourceSendMessageLayout.setLayoutParams(params);
            applyCommentBarVisibility(true);
        }

        @Override
        public void onKeyboardHidden() {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.articleResourceSendMessageLayout.getLayoutParams();
            // Dropping the margin back to 0 puts the bar on the bottom edge again.
            params.bottomMargin = 0;
            mBinding.articleResourceSendMessageLayout.setLayoutParams(params);
            applyCommentBarVisibility(false);
        }
    };

    @Override
    public ArticleResourceBinding getLayoutBinding() {
        return ArticleResourceBinding.inflate(getLayoutInflater());
    }

    @Override
    public CourseDetailPresenter initPresent() {
        return new CourseDetailPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        // -1 stands for a missing extra; it is still sent to loadCourseDetail.
        detailsId = intent.getIntExtra("details_id", -1);
    }

    @Override
    public void initStateBar(ImmersionBar statusBar) {
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // keep the toolbar below the status bar
        mBinding.articleResourceToolBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void initView() {
        LogUtils.logInfo(logTag(), "=========ArticleResourceActivity=====================1111111111111========");

        // Tints the loading spinner shown until the page finishes loading.
        mBinding.articleResourceTextProgressWrapper.loadingProgress.getIndeterminateDrawable()
                .setColorFilter(androidx.core.content.ContextCompat.getColor(App.getContext(), R.color.course_tag_text_color), PorterDuff.Mode.SRC_IN);
        mBinding.articleResourceToolBar.setOnBackButtonClickListener(this::finish);
        mBinding.articleResourceContentWebView.initSettings();
        // A fully transparent background lets the layout behind the WebView show through.
        mBinding.articleResourceContentWebView.setBackgroundColor(0x00000000);
        mBinding.articleResourceContentWebView.getBackground().setAlpha(0); // 设置填充透明度，0-255
        // Exposes this activity to page script as AppJsListener; on current Android only methods
        // marked @JavascriptInterface, here openWeChat, are callable.
        mBinding.articleResourceContentWebView.addJavascriptInterface(this, "AppJsListener");
        WebSettings settings = mBinding.articleResourceContentWebView.getSettings();
        // Images start switched off so the article text renders first; onPageFinished turns them
        // back on.
        settings.setLoadsImagesAutomatically(false);
        mBinding.articleResourceContentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Unblocks network images and re-enables image loading once the HTML is done, then
                // hides the loading spinner.
                view.getSettings().setBlockNetworkImage(false);
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                mBinding.articleResourceTextProgressWrapper.getRoot().setVisibility(View.GONE);
            }
        });

        keyboardHelper = new KeyboardHeightObserver(mBinding.rootLayout);
        keyboardHelper.addListener(keyboardListener);

        // The keyboard's Send action goes through the same login-checked sendComments as the send
        // button; returning true consumes the action.
        mBinding.articleResourceSendTextInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComments();
                return true;
            }
            return false;
        });

        mBinding.articleResourceRecommendList.setRcySubTitle("");
        guessYouLikeAdapter = new DetailsGuessYouLikeRecycleViewAdapter();
        mBinding.articleResourceRecommendList.setListAdapter(guessYouLikeAdapter);
        // A null item at the clicked position is ignored; otherwise ResourceNavigator opens the
        // chosen content.
        guessYouLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseContentList contentList = guessYouLikeAdapter.getItem(position);
            if (contentList == null) {
                return;
            }
            ResourceNavigator.openCourseContent(contentList, this);
        });
        mBinding.articleResourceCommentList.setRcySubTitle("");
        commentAdapter = new DetailResourceCommentRecycleViewAdapter();
        mBinding.articleResourceCommentList.setListAdapter(commentAdapter);

        // Inflated against the comment list for layout params but not attached; the adapter shows
        // it while the comment list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.recycleview_empty_view, mBinding.articleResourceCommentList, false);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂时还没有评论~");
        commentAdapter.setEmptyView(emptyView);

        // Results come back through showResourceData or showResourceError.
        mPresenter.loadCourseDetail(detailsId);

        // Every bound view routes to onClick, which branches on the view id.
        bindClickListeners();
    }

    public final void bindClickListeners() {
        mBinding.articleResourceContentLike.setOnClickListener(this);
        mBinding.articleResourceContentCollect.setOnClickListener(this);
        mBinding.articleResourceToPraise.setOnClickListener(this);
        mBinding.articleResourceShare.setOnClickListener(this);
        mBinding.articleResourceWeChat.setOnClickListener(this);
        mBinding.articleResourceSendTextBtn.setOnClickListener(this);
        mBinding.articleResourceReport.setOnClickListener(this);
    }

    /**
     * Sends the typed comment; the login check advice runs around the body.
     */
    @LoginCheck
    public final void sendComments() {
        try {
            // The activity is passed as both this and target, so getTarget later returns this
            // activity.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(sendCommentsJoinPoint, this, this);
            LoginCheckAopHolder holder = LoginCheckAopHolder.getInstance();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = cachedSendCommentsAnnotation;
            if (annotation == null) {
                // The reflective lookup runs once; the result is kept in a static field shared by
                // all instances.
                annotation = ArticleResourceActivity.class.getDeclaredMethod("sendComments").getAnnotation(LoginCheck.class);
                cachedSendCommentsAnnotation = annotation;
            }
            checkLoginAndSendComment(this, joinPoint, holder, proceedingPoint, (LoginCheck) annotation);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice chain raised as it is, without wrapping, even though sendComments
            // declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Static part describing sendComments, assigned in the static initializer below.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart sendCommentsJoinPoint;
    public static Annotation cachedSendCommentsAnnotation;

    public static void initJoinPointFactory() {
        // Builds the static part once for sendComments with a void return and no parameters.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ArticleResourceActivity.java", ArticleResourceActivity.class);
        sendCommentsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "sendComments", "com.rennevio.ygproject.activity.ArticleResourceActivity", "", "", "", "void"),
                183);
    }

    static {
        // Runs when the class loads, so sendCommentsJoinPoint is set before sendComments can first use it.
        initJoinPointFactory();
    }

    /**
     * Visitors are sent to login and nothing is submitted; everyone else goes to submitComment.
     */
    public static final void checkLoginAndSendComment(ArticleResourceActivity activity, org.aspectj.lang.JoinPoint joinPoint,
                                                      LoginCheckAopHolder holder,
                                                      ProceedingJoinPoint proceedingPoint,
                                                      LoginCheck annotation) {
        LogUtils.logInfo("devtag", "-======================================");
        if (MmkvStore.getInstance().getBoolean("is_visitor")) {
            // 点击需要登录后才可以继续的操作
            Object object = proceedingPoint.getTarget();
            if (object instanceof Activity) {
                LiveRoomNavigator.openLogin((Activity) object);
            } else if (object instanceof Fragment) {
                LiveRoomNavigator.openLogin(((Fragment) object).getActivity());
            }
        } else {
            submitComment(activity, proceedingPoint);
        }
    }

    /**
     * Text is trimmed first, so input of only spaces counts as empty and nothing is sent; without
     * a courseUuid nothing is sent either.
     */
    public static final void submitComment(ArticleResourceActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        String text = activity.mBinding.articleResourceSendTextInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // submit comments data
            if (!TextUtils.isEmpty(activity.courseUuid)) {
                try {
                    // The review is filed against the first catalogue's id together with
                    // courseUuid; onResourceEmpty is the callback this class treats as a
                    // successful submission.
                    activity.mPresenter.submitReview(activity.catalogues.getId(), text, activity.courseUuid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showResourceData(ResourceDataMode resource) {
        // Only the first catalogue is used, so the resource must carry at least one; an empty list
        // makes get(0) throw.
        catalogues = resource.getCatalogues().get(0);

        // The extra script defines ueditorOpenWx and add_wechat, both of which call
        // AppJsListener.openWeChat, so those calls in the article open the mentor's WeChat dialog.
        mBinding.articleResourceContentWebView.loadHtml(catalogues.getInfo(),
                "<script>function ueditorOpenWx(){window.AppJsListener.openWeChat()}; function add_wechat(){window.AppJsListener.openWeChat()}</script>");// js

        courseUuid = resource.getCourseUuid();
        mentorName = resource.getMentorName();
        mentorWeChatAccount = resource.getWeChatAccount();
        mentorPictureUrl = resource.getMentorPictureUrl();
        contentType = resource.getType();
        shareUrl = resource.getShareUrl();

        // The course name becomes the share title; the share button ignores taps while the title
        // is null.
        catalogues.setInfoTitle(resource.getCourseName());

        // The praise badge appears only for a count above zero and hasPraise records that for the
        // keyboard toggling.
        if (catalogues.getPraiseCount() > 0) {
            // has praise.
            hasPraise = true;
            LogUtils.logInfo(logTag(), "ishave praise" + hasPraise);
            mBinding.articleResourcePraiseNumber.setVisibility(View.VISIBLE);
            mBinding.articleResourcePraiseNumber.setText(StringUtils.formatCount(catalogues.getPraiseCount()));
        }

        mBinding.articleResourceTitle.setText(resource.getCourseName());
        mBinding.articleResourceToolBar.setTeacherName(resource.getMentorName());
        // Requests a 100 by 100 version of the mentor picture for the header icon.
        String avatar = GlideUtils.resizeUrl(resource.getMentorPictureUrl(), 100, 100);
        GlideUtils.loadImage(avatar, mBinding.articleResourceHeaderIcon);
        // %d with Locale.CHINESE gives plain digits, so a count of 1200 shows as "1200", unlike
        // the formatCount badge.
        mBinding.articleResourceLikeCount.setText(String.format(Locale.CHINESE, "%d", catalogues.getPraiseCount()));
        mBinding.articleResourceWatchCount.setText(String.format(Locale.CHINESE, "%d", resource.getReadCount()));
        mBinding.articleResourceTeacherName.setText(resource.getMentorName());

        mBinding.articleResourceToolBar.setHeaderIcon(resource.getMentorPictureUrl());
        // Builds a new WeChat dialog on each tap and does not reuse weChatDialog the way
        // showWeChatDialog does.
        mBinding.articleResourceToolBar.setOnGetWeChatListener(view -> DialogFactory.showWeChatNumberDialog(this,
                mentorWeChatAccount, resource.getMentorPictureUrl(), resource.getMentorName(), String.format(
                        Locale.CHINESE,
                        "event_%d", resource.getType())));

        // An empty mentor uuid only logs here; the teacher layout click below opens the page
        // without that check.
        mBinding.articleResourceToolBar.setOnHeaderIconClickListener(() -> {
            if (TextUtils.isEmpty(resource.getMentorUuid())) {
                LogUtils.logInfo(logTag(), "teacher id is null");
            } else {
                Intent intent = new Intent(this, TeacherHomePageActivity.class);
                intent.putExtra("details_id", resource.getMentorUuid());
                startActivity(intent);
            }
        });

        // Only the first tag's name is shown; with no tags the tag icon and text keep their layout
        // visibility.
        if (resource.getTags() != null && !resource.getTags().isEmpty()) {
            mBinding.articleResourceContentTagIcon.setVisibility(View.VISIBLE);
            mBinding.articleResourceContentTagText.setVisibility(View.VISIBLE);
            mBinding.articleResourceContentTagText.setText(resource.getTags().get(0).getName());
        }

        // The like, praise and collect buttons start from the catalogue's flags; togglePraise
        // later reads the like button to pick a direction.
        mBinding.articleResourceContentLike.setSelected(catalogues.isPraise());
        mBinding.articleResourceContentCollect.setSelected(catalogues.isCollect());
        mBinding.articleResourceToPraise.setSelected(catalogues.isPraise());

        mBinding.articleResourceTextTeacherLayout.setTeacherName(resource.getMentorName());
        mBinding.articleResourceTextTeacherLayout.setTeacherIcon(resource.getMentorPictureUrl());
        mBinding.articleResourceTextTeacherLayout.setAskNumber(resource.getMentorCourseReadCount());
        mBinding.articleResourceTextTeacherLayout.setFocusNumber(resource.getMentorAttentionCount());
        mBinding.articleResourceTextTeacherLayout.setTeacherLev(resource.getMentorHonor());
        mBinding.articleResourceTextTeacherLayout.setOnConsultBtnClickListener(view -> showWeChatDialog());
        mBinding.articleResourceTextTeacherLayout.setOnClickListener(view -> {
            Intent intent = new Intent(ArticleResourceActivity.this, TeacherHomePageActivity.class);
            intent.putExtra("details_id", resource.getMentorUuid());
            startActivity(intent);
        });

        List<CourseContentList> guessYouLikeList = resource.getRecommendedInterest();
        if (guessYouLikeList != null && !guessYouLikeList.isEmpty()) {
            // At most three recommendations are shown: a list of 5 gives subList(0, 3), its first
            // three items.
            if (guessYouLikeList.size() > 3) {
                guessYouLikeAdapter.replaceData(guessYouLikeList.subList(0, 3));
            } else {
                guessYouLikeAdapter.replaceData(guessYouLikeList);
            }
        } else {
            // With no recommendations, the list wrapper and its divider are hidden together.
            mBinding.articleResourceRecommendListWrapper.setVisibility(View.GONE);
            mBinding.articleResourceDividerBelowRecommendList.getRoot().setVisibility(View.GONE);
        }

        // load comments data
        mPresenter.loadReviewList(catalogues.getId());
    }

    @Override
    public void showResourceComments(ArrayList<ResourceDetailsComments> comments) {
        // A null list is replaced by an empty one so the adapter clears and shows its empty view.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // hasComments is set only when comments exist and is never cleared here.
        if (!comments.isEmpty()) {
            hasComments = true;
            mBinding.articleResourceCommentNumber.setVisibility(View.VISIBLE);
            mBinding.articleResourceCommentNumber.setText(StringUtils.formatCount(comments.size()));
        }
        commentAdapter.replaceData(comments);
    }

    /**
     * @param praising the state of praise.
     */
    @Override
    public void setResourceLikeState(boolean praising, int code) {
        // The count is adjusted locally by one instead of reloaded: 4 with praising true becomes
        // 5, and 1 with praising false becomes 0, which hides the badge.
        int number = catalogues.getPraiseCount();
        catalogues.setPraiseCount(praising ? number + 1 : number - 1);
        if (catalogues.getPraiseCount() <= 0) {
            mBinding.articleResourcePraiseNumber.setVisibility(View.GONE);
            hasPraise = false;
        } else {
            mBinding.articleResourcePraiseNumber.setVisibility(View.VISIBLE);
            mBinding.articleResourcePraiseNumber.setText(StringUtils.formatCount(catalogues.getPraiseCount()));
            hasPraise = true;
        }
        // Both praise buttons and the catalogue flag are updated together so the next togglePraise
        // sends the opposite request.
        mBinding.articleResourceToPraise.setSelected(praising);
        mBinding.articleResourceLikeCount.setText(String.format(Locale.CHINESE, "%d", catalogues.getPraiseCount()));
        mBinding.articleResourceContentLike.setSelected(praising);
        catalogues.setPraise(praising);
    }

    /**
     * @param poster the poster address.
     */
    @Override
    public void showResourceTitle(String poster) {
        // Keeps the poster for later share taps, closes the share dialog it was requested from,
        // and shows the poster.
        posterUrl = poster;
        shareDialog.dismiss();
        showPosterDialog();
    }

    public final void showPosterDialog() {
        // The poster dialog opens from the ImageSaver timer callback, which then disposes its own
        // subscription so it does not open again on a later tick.
        keyboardSubscription = ImageSaver.getInstance().startTimer(aLong -> {
            DialogFactory.showPosterDialog(this, posterUrl, view -> {
                // Tapping in the poster dialog saves the poster image; the subscription is kept so
                // onDestroy can dispose it.
                delayedSubscription = ImageSaver.getInstance().saveImage(posterUrl);
                return false;
            });
            if (keyboardSubscription != null && !keyboardSubscription.isDisposed()) {
                keyboardSubscription.dispose();
            }
        });
    }

    /**
     * @param collecting the state of collection.
     */
    @Override
    public void setResourceCollectState(boolean collecting, int code) {
        // The button state and the catalogue flag move together, so requestCollect picks the
        // opposite action next time.
        mBinding.articleResourceContentCollect.setSelected(collecting);
        catalogues.setCollect(collecting);
    }

    @Override
    public void onResourceEmpty() {
        // The comment is submitted successfully.
        keyboardHelper.attachEditText(mBinding.articleResourceSendTextInput);
        // Clears the input once the submission callback arrives, then shows the success dialog.
        mBinding.articleResourceSendTextInput.setText("");
        showCommentSuccessDialog();
    }

    /**
     * @param content the learn history data model.
     */
    @Override
    public void showLearnHistory(CourseLearnHistoryMode content) {
        // Applies the learn history through the shared ResourceViewUtils helper; the info and
        // error callbacks below delegate there as well.
        ResourceViewUtils.applyLearnHistory(this, content);
    }

    @Override
    public void showResourceInfo(InfoContent content) {
        ResourceViewUtils.applyResourceInfo(this, content);
    }

    /**
     * @param error    error message.
     * @param errorNum error number.
     */
    @Override
    public void showResourceError(String error, int errorNum) {
        ResourceViewUtils.applyItemMessage(this, error, errorNum);
    }

    public final void showCommentSuccessDialog() {
        // The first call builds a centered dialog on a transparent background whose confirm button
        // dismisses it; later calls only show that same dialog.
        if (commentSuccessDialog != null) {
            commentSuccessDialog.show();
        } else {
            com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
            builder.setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_comment_success));
            builder.setContentBackgroundResource(R.color.transparent);
            builder.setGravity(Gravity.CENTER);
            commentSuccessDialog = builder.create();
            TextView confirm = (TextView) commentSuccessDialog.findViewById(R.id.dialog_comment_success_confirm);
            confirm.setOnClickListener(view -> commentSuccessDialog.dismiss());
            commentSuccessDialog.show();
        }
    }

    /**
     * With the keyboard up, it hides the action buttons and count badges, shows the send button
     * and anchors the input's end to it; with the keyboard down, it reverses this and anchors the
     * input to the comment text instead.
     */
    public final void applyCommentBarVisibility(boolean keyboardVisible) {
        final int contentState = keyboardVisible ? View.GONE : View.VISIBLE;
        mBinding.articleResourceCommentText.setVisibility(contentState);
        mBinding.articleResourceToPraise.setVisibility(contentState);
        mBinding.articleResourceToPraise.setVisibility(contentState);
        mBinding.articleResourceShare.setVisibility(contentState);
        // When App.hideWeChat is set, the WeChat button's visibility is left as it is.
        if (!App.hideWeChat) {
            mBinding.articleResourceWeChat.setVisibility(contentState);
        }
        if (hasComments) {
            mBinding.articleResourceCommentNumber.setVisibility(contentState);
        }
        if (hasPraise) {
            mBinding.articleResourcePraiseNumber.setVisibility(contentState);
        }
        mBinding.articleResourceSendTextBtn.setVisibility(keyboardVisible ? View.VISIBLE : View.GONE);
        ConstraintLayout.LayoutParams sendTextInputParams =
                (ConstraintLayout.LayoutParams) mBinding.articleResourceSendTextInput.getLayoutParams();
        // Re-anchoring the input's end is what makes room for the send button while typing.
        sendTextInputParams.endToStart = keyboardVisible ? R.id.article_resource_send_text_btn : R.id.article_resource_comment_text;
        mBinding.articleResourceSendTextInput.setLayoutParams(sendTextInputParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_resource_content_like:
            case R.id.article_resource_to_praise:
                // Visitors go to login; everyone else flips praise, with the like and praise
                // buttons sharing one path.
                if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                    LiveRoomNavigator.openLogin(this);
                    return;
                }
                togglePraise();
                break;
            case R.id.article_resource_content_collect:
                if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                    LiveRoomNavigator.openLogin(this);
                } else {
                    requestCollect();
                }
                break;
            case R.id.article_resource_share:
                if (MmkvStore.getInstance().getBoolean("is_visitor")) {
                    LiveRoomNavigator.openLogin(this);
                    return;
                }
                // Sharing needs the title, the cover and the share URL; if any is missing the tap
                // is ignored without a message.
                if (catalogues == null || catalogues.getInfoTitle() == null
                        || catalogues.getInfoCover() == null
                        || shareUrl == null) {
                    return;
                }
                showShareDialog();
                break;
            case R.id.article_resource_we_chat:
                // With the keyboard up, the input is passed to the keyboard helper before the
                // WeChat dialog opens.
                if (keyboardHelper.isKeyboardShown()) {
                    keyboardHelper.attachEditText(mBinding.articleResourceSendTextInput);
                }
                showWeChatDialog();
                break;
            case R.id.article_resource_send_text_btn:
                // Uses the same login-checked path as the keyboard's Send action.
                sendComments();
                break;
            case R.id.article_resource_report:
                ToastUtils.show(getResources().getString(R.string.report_text_toast));
                break;
            default:
                break;
        }
    }

    public final void showShareDialog() {
        if (shareDialog != null) {
            shareDialog.show();
            return;
        }
        // Built once; the handler reads catalogues and shareUrl when each button is tapped, so it
        // always uses the current values.
        shareDialog = DialogFactory.showShareDialog(this, v -> {
            switch (v.getId()) {
                case R.id.dialog_share_poster:
                    // A stored poster is shown at once; otherwise the presenter is asked for one
                    // and showResourceTitle shows it when it arrives.
                    if (!TextUtils.isEmpty(posterUrl)) {
                        shareDialog.dismiss();
                        showPosterDialog();
                    } else {
                        try {
                            mPresenter.requestPoster(courseUuid, shareUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.dialog_share_to_we_chat_friends:
                    // The article HTML is stripped to plain text and used as the share
                    // description, with the cover as its image.
                    String text = StringUtils.stripHtml(catalogues.getInfo());
                    ShareUtils.shareToWechat(
                            catalogues.getInfoTitle(),
                            text,
                            catalogues.getInfoCover(),
                            shareUrl);
                    break;
                case R.id.dialog_share_to_we_chat_moments:
                    String momentsText = StringUtils.stripHtml(catalogues.getInfo());
                    ShareUtils.shareToWechatMoments(
                            catalogues.getInfoTitle(),
                            momentsText,
                            catalogues.getInfoCover(),
                            shareUrl);
                    break;
                default:
                    break;
            }
        });
    }

    public final void showWeChatDialog() {
        // Does nothing until showResourceData has supplied a WeChat account, or when the resource
        // has none.
        if (mentorWeChatAccount == null) {
            return;
        }
        // The dialog is built once, so it keeps the account, picture and name it was first given.
        if (weChatDialog != null) {
            weChatDialog.show();
            return;
        }
        weChatDialog = DialogFactory.showWeChatNumberDialog(
                this,
                mentorWeChatAccount,
                mentorPictureUrl,
                mentorName,
                String.format(Locale.CHINESE, "event_%d", contentType));
    }

    /**
     * Does nothing before the details arrive; otherwise it sends 2 when the catalogue is already
     * collected and 1 when it is not.
     */
    public final void requestCollect() {
        if (catalogues == null) {
            return;
        }
        try {
            mPresenter.setCollectState(catalogues.getId(), catalogues.isCollect() ? 2 : 1, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until courseUuid is set; the result comes back through setResourceLikeState.
     */
    public final void togglePraise() {
        if (TextUtils.isEmpty(courseUuid)) {
            return;
        }
        try {
            // The request direction follows the selected state of articleResourceContentLike, which
            // setResourceLikeState keeps in step with catalogues.isPraise().
            if (mBinding.articleResourceContentLike.isSelected()) {
                // call function cancel praise course.
                mPresenter.cancelPraise(catalogues.getId(), 0);
            } else {
                // call function praise course.
                mPresenter.praiseCourse(catalogues.getId(), courseUuid, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openWeChat() {
        runOnUiThread(this::showWeChatDialog);
    }

    @Override
    public void onDestroy() {
        // Disposes the poster timer and the image save, removes the keyboard listener and stops
        // the page load before the base teardown runs.
        if (keyboardSubscription != null && !keyboardSubscription.isDisposed()) {
            keyboardSubscription.dispose();
            keyboardSubscription = null;
        }
        if (keyboardHelper != null) {
            keyboardHelper.removeListener(keyboardListener);
        }
        mBinding.articleResourceContentWebView.stopLoading();
        if (delayedSubscription != null && !delayedSubscription.isDisposed()) {
            delayedSubscription.dispose();
            delayedSubscription = null;
        }
        super.onDestroy();
    }

    /**
     * The type parameter is erased, so any Throwable, checked or not, is thrown unwrapped; it
     * never returns, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
