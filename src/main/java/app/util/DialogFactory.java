/*
 * Builds DialogPlus popups for the app: image and poster previews, an APK download-and-install
 * prompt, contact cards, a loading spinner, a share sheet, a daily search quota prompt and a
 * blocking user agreement. Each static method creates a DialogPlusBuilder on the given Activity
 * and sets size, gravity, background and a layout-backed ViewHolder. It then calls create() and
 * looks up views in the created dialog to fill in text, images (through GlideUtils) and click
 * listeners. Some methods call show() themselves, while others return an unshown dialog that the
 * caller must show. Persistent flags and counters live in MmkvStore under string keys such as
 * "search_times" and "is_agreement".
 */
package app.util;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import app.network.HttpManager;
import app.network.ServerModeCallback;

import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.TeacherInfo;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.ChrysanthemumView;

import java.io.File;
import java.util.Locale;

public class DialogFactory {

    /**
     * Shows a centred image preview over a black overlay; no dialog is returned, so the caller
     * gets no handle to dismiss it.
     */
    public static void showBigImageDialog(Activity activity, String imageUrl){
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_living_big_image_preview));
        builder.setOverlayBackgroundResource(R.color.black);
        builder.setGravity(Gravity.CENTER);
        DialogPlus popup = builder.create();
        ImageView imageView = (ImageView) popup.findViewById(R.id.living_big_image);
        GlideUtils.loadImage(imageUrl,imageView);
        popup.show();
    }

    /**
     * Returns the dialog unshown, with only centring, a transparent background and the given
     * layout set; the caller finds its own views in layoutRes and calls show().
     */
    public static DialogPlus showCustomDialog(Activity activity,int layoutRes){
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setGravity(Gravity.CENTER);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setContentHolder(new ViewHolder(layoutRes));
        return builder.create();

    }

    /**
     * Tapping the update button downloads the APK into the app's external files folder, shows
     * progress in this dialog, and hands the finished file to AppUtil.installApk.
     */
    public static void showApkUpdateDialog(Activity activity, ApkUpdateInfo info) {
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog sizes to its
        // layout in both directions.
        builder.setContentWidth(-2);
        builder.setContentHeight(-2);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_down_load_view));
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setGravity(Gravity.CENTER);
        DialogPlus bottomPopup = builder.create();
        TextView version = (TextView) bottomPopup.findViewById(R.id.show_down_load_apk_version);
        TextView content = (TextView) bottomPopup.findViewById(R.id.dialog_update_notice);
        TextView updateNow = (TextView) bottomPopup.findViewById(R.id.show_down_load_apk_update_now);
        TextView progressText = (TextView) bottomPopup.findViewById(R.id.show_down_load_apk_progress_text);

        ProgressBar progressBar = (ProgressBar) bottomPopup.findViewById(R.id.show_down_load_apk_progress);
        // The bar uses a 0 to 10000 scale, so it moves in steps of 0.01 percent; downloadProgress
        // must multiply the fraction by the same 10000.
        progressBar.setMax(10000);

        // info.getVersion() must not be null, because String.concat throws on a null argument.
        version.setText("V".concat(info.getVersion()));
        content.setText(info.getContent());

        updateNow.setOnClickListener((View v) -> {
            {
                // getExternalFilesDir returns null when shared storage is unavailable; the tap
                // then does nothing and the dialog stays open.
                File sdCard = activity.getExternalFilesDir(null);
                if (sdCard == null) return;
                //获取当前时间
                long cutime = System.currentTimeMillis();
                // The millisecond timestamp gives each download its own file name, so a repeated
                // download never writes into an earlier file.
                String appName = String.format(Locale.CHINESE, "yinguo_%d.apk", cutime);
                HttpManager.getInstance().get(info.getDownloadUrl(), new FileCallback(sdCard.getAbsolutePath(), appName) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        // The path rebuilt here must match the folder and name passed to
                        // FileCallback above, or the installer is pointed at a file that does not
                        // exist.
                        AppUtil.installApk(activity, sdCard + File.separator + appName);
                    }

                    @Override
                    public void downloadProgress(com.lzy.okgo.model.Progress progress) {
                        super.downloadProgress(progress);
                        // Worked example: fraction 0.4567 gives round(45.67) = 46, shown as "46%",
                        // and bar progress 4567 of 10000; Math.min keeps the text at 100 if the
                        // fraction ever goes past 1.
                        final float value = progress.fraction;
                        final int percent = Math.min(Math.round(value * 100), 100);
                        progressText.setText(String.format(Locale.CHINESE, "%d%s", percent,"%"));
                        progressBar.setProgress(((int) (value * 10000)));

                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> response) {
                        super.onStart(response);
                        // INVISIBLE keeps the button's space in the layout and stops it from
                        // taking taps, so a second download cannot be started from this dialog.
                        progressBar.setVisibility(View.VISIBLE);
                        updateNow.setVisibility(View.INVISIBLE);
                        progressText.setVisibility(View.VISIBLE);
                        // Placeholder value until the first downloadProgress call replaces it.
                        progressText.setText("1%");
                    }

                });
            }
        });
        bottomPopup.show();

    }

    /**
     * Fills the card from the HomeSecretBook, shows it and returns it so the caller can close it;
     * uMengTag is passed through to AppUtil.addWeChat when the add button is tapped.
     */
    public static DialogPlus showSecretBookDialog(Activity activity, HomeSecretBook book, String uMengTag) {
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        // Width is fixed at 300 dp, converted to pixels.
        builder.setContentWidth(DisplayUtils.dpToPx(App.getContext(), 300));
        builder.setContentBackgroundResource(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_get_secret_book));
        builder.setGravity(Gravity.CENTER);
        DialogPlus popup = builder.create();
        TextView title = (TextView) popup.findViewById(R.id.dialog_get_secret_book_title);
        ImageView icon = (ImageView) popup.findViewById(R.id.dialog_get_secret_book_icon);
        TextView teacherHint = (TextView) popup.findViewById(R.id.dialog_get_secret_book_teacher_hint);
        TextView weChatNumber = (TextView) popup.findViewById(R.id.dialog_get_secret_book_teacher_we_chat_number);
        ImageView preview = (ImageView) popup.findViewById(R.id.dialog_get_secret_book_preview);
        TextView nameDesc = (TextView) popup.findViewById(R.id.dialog_get_secret_book_name_desc);
        ImageView secretIcon = (ImageView) popup.findViewById(R.id.dialog_get_secret_book_small_icon);
        LinearLayout addWeChatBtn = (LinearLayout) popup.findViewById(R.id.dialog_get_secret_book_we_chat_add_btn);
        addWeChatBtn.setOnClickListener((View view) -> {
            AppUtil.addWeChat(activity, book.getWeChat(), uMengTag);
        });
        GlideUtils.loadImage(book.getPictureUrl(), preview);
        // The same mentor-team picture fills both the large icon and the small icon.
        GlideUtils.loadImage(book.getMentorTeamPicture(), icon);
        GlideUtils.loadImage(book.getMentorTeamPicture(), secretIcon);
        teacherHint.setText(book.getMentorTeamName());
        // A null account shows the label with nothing after it instead of the text "null".
        weChatNumber.setText("微信号: " + (book.getWeChat() == null ? "" : book.getWeChat()));
        // The reply content goes inside an HTML font tag, so only that word takes the tag's
        // colour; String.format writes a null value as "null".
        title.setText(Html.fromHtml(String.format("添加咨询师微信回复\" <font color='#FA9A3A'>%s</font>\"", book.getReplyContent())));
        nameDesc.setText(book.getIntroduce());
        popup.show();
        return popup;
    }

    /**
     * Fills the title and subtitle, then requests the mentor's account and picture from the
     * server, and calls show() only inside onSuccess. The returned dialog is therefore not yet
     * visible, and it stays hidden if onSuccess is never reached.
     */
    public static DialogPlus showHelperDialog(Activity activity, String replyContent, String content,String uMengTag) {
        // Worked example: on a 1080 px wide screen, 1080 / 1.4 = 771.4, which the int cast turns
        // into 771 px.
        int width = (int) (DisplayUtils.getScreenWidth() / 1.4f);
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setContentWidth(width);
        builder.setContentBackgroundResource(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_get_helper));
        builder.setGravity(Gravity.CENTER);
        DialogPlus popup = builder.create();
        TextView title = (TextView) popup.findViewById(R.id.dialog_get_helper_title);
        TextView subTitle = (TextView) popup.findViewById(R.id.dialog_get_helper_sub_title);
        title.setText(Html.fromHtml(String.format("添加导师微信回复\"<font color='#FA9A3A'>%s</font>\"", replyContent)));
        subTitle.setText(content);
        // The TypeToken keeps the generic type BaseServerMode<TeacherInfo> at runtime, so
        // ServerModeCallback can parse the body into it; a plain class literal would lose the type
        // argument.
        com.lzy.okgo.OkGo.<BaseServerMode<TeacherInfo>>get(StringUtils.appUrlV1("/course/front/wx")).execute(new ServerModeCallback<BaseServerMode<TeacherInfo>>(new TypeToken<BaseServerMode<TeacherInfo>>() {
        }.getType()) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<TeacherInfo>> response) {
                TeacherInfo info = response.body().getData();
                // These views are filled here because the account and picture only exist once the
                // response has arrived.
                TextView weChatNumber = (TextView) popup.findViewById(R.id.dialog_get_helper_teacher_we_chat_number);
                ImageView icon = (ImageView) popup.findViewById(R.id.dialog_get_helper_icon);
                weChatNumber.setText("微信号: " + (info.getWxAccount() == null ? "" : info.getWxAccount()));
                GlideUtils.loadImage(info.getMentorPicture(), icon);
                LinearLayout addWeChatBtn = (LinearLayout) popup.findViewById(R.id.dialog_get_helper_we_chat_add_btn);
                addWeChatBtn.setOnClickListener((View view) -> {
                    AppUtil.addWeChat(activity, info.getWxAccount(), uMengTag);
                });
                popup.show();
            }
        });
        return popup;
    }

    /**
     * Returns an unshown spinner dialog; setCancelable(false) keeps the user from closing it, so
     * the caller must show it and also dismiss it.
     */
    public static DialogPlus showLoadingDialog(Activity activity) {
        // 30 dp of padding on every side around the spinner layout.
        int padding = DisplayUtils.dpToPx(activity, 30);
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setCancelable(false);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setPadding(padding, padding, padding, padding);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_loading_view));
        // The spinner's animation is stopped on every dismissal, whatever caused it, so it does
        // not keep running after the dialog is gone.
        builder.setOnDismissListener((DialogPlus dialog) -> {
            ChrysanthemumView chrysanthemumRotateView = (ChrysanthemumView) dialog.findViewById(R.id.dialog_loading_drawable);
            LogUtils.logInfo("dev_user", "loadingView.isAnimationStart()"+chrysanthemumRotateView.isRunning());
            chrysanthemumRotateView.stop();
            chrysanthemumRotateView.cancelAnimation();
        });

        builder.setGravity(Gravity.CENTER);
        DialogPlus popup = builder.create();
        ChrysanthemumView chrysanthemumRotateView = (ChrysanthemumView) popup.findViewById(R.id.dialog_loading_drawable);
        // The animation starts at creation, before show(), so it is already running when the
        // caller displays the dialog.
        chrysanthemumRotateView.start();
        return popup;
    }


    /**
     * Same layout and look as showHelperDialog, but filled from a TeacherInfo the caller already
     * holds, so no request is made; the dialog is returned unshown.
     */
    public static DialogPlus showTeacherHelperDialog(Activity activity, String replyContent, String content, TeacherInfo info,String uMengTag) {
        int width = (int) (DisplayUtils.getScreenWidth() / 1.4f);
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setContentWidth(width);
        builder.setContentBackgroundResource(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_get_helper));
        builder.setGravity(Gravity.CENTER);
        DialogPlus popup = builder.create();
        TextView title = (TextView) popup.findViewById(R.id.dialog_get_helper_title);
        TextView subTitle = (TextView) popup.findViewById(R.id.dialog_get_helper_sub_title);
        title.setText(Html.fromHtml(String.format("添加导师微信回复\"<font color='#FA9A3A'>%s</font>\"", replyContent)));
        subTitle.setText(content);
        TextView weChatNumber = (TextView) popup.findViewById(R.id.dialog_get_helper_teacher_we_chat_number);
        ImageView icon = (ImageView) popup.findViewById(R.id.dialog_get_helper_icon);
        // info must not be null; its account is read here and read again when the add button is
        // tapped.
        weChatNumber.setText("微信号: " + (info.getWxAccount() == null ? "" : info.getWxAccount()));
        GlideUtils.loadImage(info.getMentorPicture(), icon);
        LinearLayout addWeChatBtn = (LinearLayout) popup.findViewById(R.id.dialog_get_helper_we_chat_add_btn);
        addWeChatBtn.setOnClickListener((View view) -> {
            AppUtil.addWeChat(activity, info.getWxAccount(), uMengTag);
        });
        return popup;
    }

    /**
     * The caller's long-press listener goes on the poster image itself; the dialog is shown and
     * not returned.
     */
    public static void showPosterDialog(Activity activity, String imgUrl,View.OnLongClickListener longClickListener) {
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setGravity(Gravity.CENTER);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setContentHolder(new ViewHolder(R.layout.poster_image_view));
        DialogPlus popup = builder.create();
        ImageView posterImage = (ImageView) popup.findViewById(R.id.poster_image);
        posterImage.setOnLongClickListener(longClickListener);
        GlideUtils.loadImage(imgUrl, posterImage);
        popup.show();
    }

    /**
     * Gates a search behind a daily quota kept in MmkvStore. "search_times" holds the remaining
     * count, "search_time" holds the time of the last reset, and "is_show_use_times_again" records
     * whether the confirmation dialog was turned off. The caller's listener runs only when a
     * search is allowed.
     */
    public static void showSearchTimesDialog(Activity activity, String searchContent, View.OnClickListener listener) {
        // A null activity or empty search text returns without touching the counter or calling the
        // listener.
        if (activity == null) return;
        if (TextUtils.isEmpty(searchContent)) return;
        int times = MmkvStore.getInstance().getInt("search_times");
        boolean isShowDialog = MmkvStore.getInstance().getBoolean("is_show_use_times_again");

        // A negative count means the quota is spent: the helper dialog is shown instead, and the
        // method returns before the daily reset check below.
        if (times < 0) {
            showHelperDialog(activity, "话术", "即可查看相关内容", "event_11");
            return;
        }
        // On the first call of a new day, the timestamp is refreshed and the count is reset to 6.
        if (!TimeUtils.isToday(MmkvStore.getInstance().getLong("search_time"))) {
            MmkvStore.getInstance().putLong("search_time", System.currentTimeMillis());
            MmkvStore.getInstance().putInt("search_times", 6);
            times = 6;
        }
        // With the dialog turned off, each search toasts the count, then spends one and calls
        // listener with a null view. Worked example: after a reset, calls show 6, 5, ... 0 while
        // storing 5, 4, ... -1, so the eighth call that day reaches the negative branch above.
        if (isShowDialog) {
            ToastUtils.show("剩余每日免费搜索次数:" + times);
            MmkvStore.getInstance().putInt("search_times", times - 1);
            listener.onClick(null);
            return;
        }
        // Worked example: a 1080 px screen gives 1080 / 1.1 = 981 px.
        int r = (int) (DisplayUtils.getScreenWidth() / 1.1f);
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setContentWidth(r);
        builder.setContentBackgroundResource(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_conversion_skill_times));
        builder.setGravity(Gravity.CENTER);
        DialogPlus popup = builder.create();
        TextView hash = (TextView) popup.findViewById(R.id.dialog_conversion_skill_times_hint);
        TextView useTime = (TextView) popup.findViewById(R.id.dialog_conversion_skill_use_times);
        CheckBox tips = (CheckBox) popup.findViewById(R.id.dialog_conversion_not_hint_cb);
        TextView cancel = (TextView) popup.findViewById(R.id.dialog_conversion_skill_cancel);
        // Copied into an effectively final local because times may be reassigned above, and a
        // lambda can only capture effectively final variables.
        int finalTimes = times;
        hash.setText(String.format(Locale.CHINESE, "%s%d", activity.getString(R.string.times_hint_text), times));
        // Confirming spends one search and stores the opt-out only if the box is ticked, then
        // passes the tapped view to listener.
        useTime.setOnClickListener((View view) -> {
            MmkvStore.getInstance().putInt("search_times", finalTimes - 1);
            if (tips.isChecked()) {
                MmkvStore.getInstance().putBoolean("is_show_use_times_again", true);
            }
            listener.onClick(view);
            popup.dismiss();
        });
        // Cancelling closes the dialog without spending a search or calling listener.
        cancel.setOnClickListener((View view) -> {
            popup.dismiss();
        });

        popup.show();
    }

    /**
     * All three share buttons use the same listener, which receives the tapped view and has to
     * tell them apart by it; the dialog is returned already shown.
     */
    public static DialogPlus showShareDialog(Activity activity, View.OnClickListener listener) {
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setGravity(Gravity.BOTTOM);
        // getDimension yields pixels as a float, truncated here to an int height.
        builder.setContentHeight((int) activity.getResources().getDimension(R.dimen.app_bottom_share_pop_window));
        builder.setContentHolder(new ViewHolder(R.layout.dialog_share_window));
        DialogPlus popup = builder.create();
        TextView weChatFriends = (TextView) popup.findViewById(R.id.dialog_share_to_we_chat_friends);
        TextView moments = (TextView) popup.findViewById(R.id.dialog_share_to_we_chat_moments);
        TextView poster = (TextView) popup.findViewById(R.id.dialog_share_poster);
        TextView cancel = (TextView) popup.findViewById(R.id.dialog_share_to_we_chat_cancel);

        weChatFriends.setOnClickListener(listener);
        moments.setOnClickListener(listener);
        poster.setOnClickListener(listener);
        cancel.setOnClickListener((View view) -> popup.dismiss());
        popup.show();
        return popup;
    }

    /**
     * Shows a blocking agreement with two in-text links. Accepting records the choice and
     * dismisses, which runs the caller's onClickListener, while declining ends the app.
     */
    public static DialogPlus showUserAgreementDialog(Activity activity, OnDismissListener onClickListener) {
        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        // Width is the screen width minus 280 pixels, not dp; for example, a 1080 px screen gives
        // 800 px.
        builder.setContentWidth(DisplayUtils.getScreenWidth()-280);
        builder.setContentBackgroundResource(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_user_agreement));
        builder.setGravity(Gravity.CENTER);
        // Not cancelable, so only the two buttons can end this dialog.
        builder.setCancelable(false);
        builder.setOnDismissListener(onClickListener);
        DialogPlus popup = builder.create();

        TextView content = (TextView) popup.findViewById(R.id.dialog_user_agreement_text_content);
        TextView noUse = (TextView) popup.findViewById(R.id.dialog_user_agreement_no_use);
        TextView use = (TextView) popup.findViewById(R.id.dialog_user_agreement_agree);
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(activity.getString(R.string.dialog_use_agreement));
        // Opens its page in-app through AppUtil.openWebPage; updateDrawState paints the link in
        // the paint's link colour, with no underline and no shadow.
        ClickableSpan userProtocolClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtil.openWebPage(activity, "用户协议", "https://app.example/app/register_deal.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtil.openWebPage(activity, "隐私政策", "https://app.example/app/privacy_policy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        // A transparent highlight stops LinkMovementMethod from drawing a coloured box behind a
        // link while it is pressed.
        content.setHighlightColor(androidx.core.content.ContextCompat.getColor(App.getContext(), R.color.transparent));
        // The click and colour spans cover fixed character ranges of the dialog_use_agreement
        // string, 109 to 113 and 116 to 121 (end exclusive). If that text changes, these offsets
        // must move with it, and a string shorter than 122 characters makes setSpan throw
        // IndexOutOfBoundsException.
        str.setSpan(userProtocolClick, 109, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(privacyClick, 116, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(App.getContext(), R.color.color_main)), 109, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(App.getContext(), R.color.color_main)), 116, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps on the TextView to the ClickableSpans; without
        // it, the links do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(str);
        // Declining reports false, finishes the activity and then ends the whole process with
        // System.exit(0).
        noUse.setOnClickListener(v -> {
            c.b.c.w.h(App.getContext(), false);
            ShareUtils.submitPrivacyPolicyResult(false);
            activity.finish();
            System.exit(0);
        });
        // Accepting reports true and sets "is_agreement" before dismiss(), so the flag is already
        // stored when the caller's dismiss listener runs.
        use.setOnClickListener(v -> {
            c.b.c.w.h(App.getContext(), true);
            ShareUtils.submitPrivacyPolicyResult(true);
            MmkvStore.getInstance().putBoolean("is_agreement", true);
            popup.dismiss();
        });
        popup.show();
        return popup;
    }

    //显示添加微信号
    public static DialogPlus showWeChatNumberDialog(Activity activity, String wxNumber, String logo, String content, String uMengTag) {
        // Null account and logo become empty strings, so the label never shows "null" and the logo
        // load can be skipped.
        if (wxNumber == null) wxNumber = "";
        if (logo == null) logo = "";

        DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setContentWidth(DisplayUtils.dpToPx(App.getContext(), 300));
        builder.setContentBackgroundResource(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.setContentHolder(new ViewHolder(R.layout.show_wechat_number_dialog));
        builder.setGravity(Gravity.CENTER);

        DialogPlus popup = builder.create();
        ImageView icon = (ImageView) popup.findViewById(R.id.we_chat_dialog_logo);
        // With an empty logo, the icon keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(logo)) {
            GlideUtils.loadImage(logo, icon);
        }
        TextView number = (TextView) popup.findViewById(R.id.we_chat_ask_dialog_number);
        LinearLayout addWeChatBtn = (LinearLayout) popup.findViewById(R.id.we_chat_ask_dialog_btn);
        number.setText("微信号: " + wxNumber);
        // Copied to a final local because wxNumber is reassigned above, and a lambda can only
        // capture effectively final variables.
        String finalWxNumber = wxNumber;
        addWeChatBtn.setOnClickListener((View view) -> {
            AppUtil.addWeChat(activity, finalWxNumber, uMengTag);
        });
        popup.show();
        return popup;
    }
}
