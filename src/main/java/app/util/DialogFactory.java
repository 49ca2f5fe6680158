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

import c.h.a.d.c_2;
import c.h.a.k.e.d_2;
import c.j.a.a_2;
import c.j.a.b_2;
import c.j.a.k;
import c.j.a.p;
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

    public static void showBigImageDialog(Activity activity, String imageUrl){
        b_2 builder = a_2.s(activity);
        builder.A(new p(R.layout.dialog_living_big_image_preview));
        builder.E(R.color.black);
        builder.C(Gravity.CENTER);
        a_2 popup = builder.a();
        ImageView imageView = (ImageView) popup.m(R.id.living_big_image);
        GlideUtils.loadImage(imageUrl,imageView);
        popup.w();
    }

    public static a_2 showCustomDialog(Activity activity,int layoutRes){
        b_2 builder = a_2.s(activity);
        builder.C(Gravity.CENTER);
        builder.y(R.color.transparent);
        builder.A(new p(layoutRes));
        a_2 bottomPopup = builder.a();
        return  bottomPopup;

    }

    public static void showApkUpdateDialog(Activity activity, ApkUpdateInfo info) {
        b_2 builder = a_2.s(activity);
        builder.B(-2);
        builder.z(-2);
        builder.A(new p(R.layout.dialog_down_load_view));
        builder.y(R.color.transparent);
        builder.C(Gravity.CENTER);
        a_2 bottomPopup = builder.a();
        TextView version = (TextView) bottomPopup.m(R.id.show_down_load_apk_version);
        TextView content = (TextView) bottomPopup.m(R.id.dialog_update_notice);
        TextView updateNow = (TextView) bottomPopup.m(R.id.show_down_load_apk_update_now);
        TextView progressText = (TextView) bottomPopup.m(R.id.show_down_load_apk_progress_text);

        ProgressBar progressBar = (ProgressBar) bottomPopup.m(R.id.show_down_load_apk_progress);
        progressBar.setMax(10000);

        version.setText("V".concat(info.getVersion()));
        content.setText(info.getContent());

        updateNow.setOnClickListener((View v) -> {
            {
                File sdCard = activity.getExternalFilesDir(null);
                if (sdCard == null) return;
                //获取当前时间
                long cutime = System.currentTimeMillis();
                String appName = String.format(Locale.CHINESE, "yinguo_%d.apk", cutime);
                HttpManager.getInstance().get(info.getDownloadUrl(), new c_2(sdCard.getAbsolutePath(), appName) {
                    @Override
                    public void c(c.h.a.j.d_2<File> response) {
                        AppUtil.installApk(activity, sdCard + File.separator + appName);
                    }

                    @Override
                    public void f(c.h.a.j.c_2 progress) {
                        super.f(progress);
                        final float value = progress.f;
                        final int percent = Math.min(Math.round(value * 100), 100);
                        progressText.setText(String.format(Locale.CHINESE, "%d%s", percent,"%"));
                        progressBar.setProgress(((int) (value * 10000)));

                    }

                    @Override
                    public void g(d_2<File, ? extends d_2> response) {
                        super.g(response);
                        progressBar.setVisibility(View.VISIBLE);
                        updateNow.setVisibility(View.INVISIBLE);
                        progressText.setVisibility(View.VISIBLE);
                        progressText.setText("1%");
                    }

                });
            }
        });
        bottomPopup.w();

    }

    public static a_2 showSecretBookDialog(Activity activity, HomeSecretBook book, String uMengTag) {
        b_2 builder = a_2.s(activity);
        builder.B(DisplayUtils.dp2px(App.getContext(), 300));
        builder.y(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.A(new p(R.layout.dialog_get_secret_book));
        builder.C(Gravity.CENTER);
        a_2 popup = builder.a();
        TextView title = (TextView) popup.m(R.id.dialog_get_secret_book_title);
        ImageView icon = (ImageView) popup.m(R.id.dialog_get_secret_book_icon);
        TextView teacherHint = (TextView) popup.m(R.id.dialog_get_secret_book_teacher_hint);
        TextView weChatNumber = (TextView) popup.m(R.id.dialog_get_secret_book_teacher_we_chat_number);
        ImageView preview = (ImageView) popup.m(R.id.dialog_get_secret_book_preview);
        TextView nameDesc = (TextView) popup.m(R.id.dialog_get_secret_book_name_desc);
        ImageView secretIcon = (ImageView) popup.m(R.id.dialog_get_secret_book_small_icon);
        LinearLayout addWeChatBtn = (LinearLayout) popup.m(R.id.dialog_get_secret_book_we_chat_add_btn);
        addWeChatBtn.setOnClickListener((View view) -> {
            AppUtil.addWeChat(activity, book.getWeChat(), uMengTag);
        });
        GlideUtils.loadPreview(book.getPictureUrl(), preview);
        GlideUtils.loadIcon(book.getMentorTeamPicture(), icon);
        GlideUtils.loadIcon(book.getMentorTeamPicture(), secretIcon);
        teacherHint.setText(book.getMentorTeamName());
        weChatNumber.setText("微信号: " + (book.getWeChat() == null ? "" : book.getWeChat()));
        title.setText(Html.fromHtml(String.format("添加咨询师微信回复\" <font color='#FA9A3A'>%s</font>\"", book.getReplyContent())));
        nameDesc.setText(book.getIntroduce());
        popup.w();
        return popup;
    }

    public static a_2 showHelperDialog(Activity activity, String replyContent, String content,String uMengTag) {
        int width = (int) (DisplayUtils.getScreenWidth() / 1.4f);
        b_2 builder = a_2.s(activity);
        builder.B(width);
        builder.y(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.A(new p(R.layout.dialog_get_helper));
        builder.C(Gravity.CENTER);
        a_2 popup = builder.a();
        TextView title = (TextView) popup.m(R.id.dialog_get_helper_title);
        TextView subTitle = (TextView) popup.m(R.id.dialog_get_helper_sub_title);
        title.setText(Html.fromHtml(String.format("添加导师微信回复\"<font color='#FA9A3A'>%s</font>\"", replyContent)));
        subTitle.setText(content);
        c.h.a.a_2.d(StringUtils.appUrlV1("/course/front/wx")).h(new ServerModeCallback<BaseServerMode<TeacherInfo>>(new TypeToken<BaseServerMode<TeacherInfo>>() {
        }.getType()) {
            @Override
            public void c(c.h.a.j.d_2<BaseServerMode<TeacherInfo>> response) {
                TeacherInfo info = response.a().getData();
                TextView weChatNumber = (TextView) popup.m(R.id.dialog_get_helper_teacher_we_chat_number);
                ImageView icon = (ImageView) popup.m(R.id.dialog_get_helper_icon);
                weChatNumber.setText("微信号: " + (info.getWxAccount() == null ? "" : info.getWxAccount()));
                GlideUtils.loadIcon(info.getMentorPicture(), icon);
                LinearLayout addWeChatBtn = (LinearLayout) popup.m(R.id.dialog_get_helper_we_chat_add_btn);
                addWeChatBtn.setOnClickListener((View view) -> {
                    AppUtil.addWeChat(activity, info.getWxAccount(), uMengTag);
                });
                popup.w();
            }
        });
        return popup;
    }

    public static a_2 showLoadingDialog(Activity activity) {
        int r = DisplayUtils.dp2px(activity, 30);
        b_2 builder = a_2.s(activity);
        builder.x(false);
        builder.y(R.color.transparent);
        builder.F(r, r, r, r);
        builder.A(new p(R.layout.dialog_loading_view));
        builder.D((a_2 dialog) -> {
            ChrysanthemumView chrysanthemumRotateView = (ChrysanthemumView) dialog.m(R.id.dialog_loading_drawable);
            LogUtils.logInfo("dev_user", "loadingView.isAnimationStart()"+chrysanthemumRotateView.isAnimationStart());
            chrysanthemumRotateView.stopAnimation();
            chrysanthemumRotateView.release();
        });

        builder.C(Gravity.CENTER);
        a_2 popup = builder.a();
        ChrysanthemumView chrysanthemumRotateView = (ChrysanthemumView) popup.m(R.id.dialog_loading_drawable);
        chrysanthemumRotateView.startAnimation();
        return popup;
    }


    public static a_2 showTeacherHelperDialog(Activity activity, String replyContent, String content, TeacherInfo info,String uMengTag) {
        int width = (int) (DisplayUtils.getScreenWidth() / 1.4f);
        b_2 builder = a_2.s(activity);
        builder.B(width);
        builder.y(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.A(new p(R.layout.dialog_get_helper));
        builder.C(Gravity.CENTER);
        a_2 popup = builder.a();
        TextView title = (TextView) popup.m(R.id.dialog_get_helper_title);
        TextView subTitle = (TextView) popup.m(R.id.dialog_get_helper_sub_title);
        title.setText(Html.fromHtml(String.format("添加导师微信回复\"<font color='#FA9A3A'>%s</font>\"", replyContent)));
        subTitle.setText(content);
        TextView weChatNumber = (TextView) popup.m(R.id.dialog_get_helper_teacher_we_chat_number);
        ImageView icon = (ImageView) popup.m(R.id.dialog_get_helper_icon);
        weChatNumber.setText("微信号: " + (info.getWxAccount() == null ? "" : info.getWxAccount()));
        GlideUtils.loadIcon(info.getMentorPicture(), icon);
        LinearLayout addWeChatBtn = (LinearLayout) popup.m(R.id.dialog_get_helper_we_chat_add_btn);
        addWeChatBtn.setOnClickListener((View view) -> {
            AppUtil.addWeChat(activity, info.getWxAccount(), uMengTag);
        });
        return popup;
    }

    public static void showPosterDialog(Activity activity, String imgUrl,View.OnLongClickListener longClickListener) {
        b_2 builder = a_2.s(activity);
        builder.C(Gravity.CENTER);
        builder.y(R.color.transparent);
        builder.A(new p(R.layout.poster_image_view));
        a_2 popup = builder.a();
        ImageView posterImage = (ImageView) popup.m(R.id.poster_image);
        posterImage.setOnLongClickListener(longClickListener);
        GlideUtils.loadImage(imgUrl, posterImage);
        popup.w();
    }

    public static void showSearchTimesDialog(Activity activity, String searchContent, View.OnClickListener listener) {
        if (activity == null) return;
        if (TextUtils.isEmpty(searchContent)) return;
        int times = MmkvStore.getInstance().getInt("search_times");
        boolean isShowDialog = MmkvStore.getInstance().getBoolean("is_show_use_times_again");

        if (times < 0) {
            showHelperDialog(activity, "话术", "即可查看相关内容", "event_11");
            return;
        }
        if (!TimeUtils.isToday(MmkvStore.getInstance().getLong("search_time"))) {
            MmkvStore.getInstance().putLong("search_time", System.currentTimeMillis());
            MmkvStore.getInstance().putInt("search_times", 6);
            times = 6;
        }
        if (isShowDialog) {
            ToastUtils.show("剩余每日免费搜索次数:" + times);
            MmkvStore.getInstance().putInt("search_times", times - 1);
            listener.onClick(null);
            return;
        }
        int r = (int) (DisplayUtils.getScreenWidth() / 1.1f);
        b_2 builder = a_2.s(activity);
        builder.B(r);
        builder.y(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.A(new p(R.layout.dialog_conversion_skill_times));
        builder.C(Gravity.CENTER);
        a_2 popup = builder.a();
        TextView hash = (TextView) popup.m(R.id.dialog_conversion_skill_times_hint);
        TextView useTime = (TextView) popup.m(R.id.dialog_conversion_skill_use_times);
        CheckBox tips = (CheckBox) popup.m(R.id.dialog_conversion_not_hint_cb);
        TextView cancel = (TextView) popup.m(R.id.dialog_conversion_skill_cancel);
        int finalTimes = times;
        hash.setText(String.format(Locale.CHINESE, "%s%d", activity.getString(R.string.times_hint_text), times));
        useTime.setOnClickListener((View view) -> {
            MmkvStore.getInstance().putInt("search_times", finalTimes - 1);
            if (tips.isChecked()) {
                MmkvStore.getInstance().putBoolean("is_show_use_times_again", true);
            }
            listener.onClick(view);
            popup.l();
        });
        cancel.setOnClickListener((View view) -> {
            popup.l();
        });

        popup.w();
    }

    public static a_2 showShareDialog(Activity activity, View.OnClickListener listener) {
        b_2 builder = a_2.s(activity);
        builder.C(Gravity.BOTTOM);
        builder.z((int) activity.getResources().getDimension(R.dimen.app_bottom_share_pop_window));
        builder.A(new p(R.layout.dialog_share_window));
        a_2 popup = builder.a();
        TextView weChatFriends = (TextView) popup.m(R.id.dialog_share_to_we_chat_friends);
        TextView moments = (TextView) popup.m(R.id.dialog_share_to_we_chat_moments);
        TextView poster = (TextView) popup.m(R.id.dialog_share_poster);
        TextView cancel = (TextView) popup.m(R.id.dialog_share_to_we_chat_cancel);

        weChatFriends.setOnClickListener(listener);
        moments.setOnClickListener(listener);
        poster.setOnClickListener(listener);
        cancel.setOnClickListener((View view) -> popup.l());
        popup.w();
        return popup;
    }

    public static a_2 showUserAgreementDialog(Activity activity, k onClickListener) {
        b_2 builder = a_2.s(activity);
        builder.B(DisplayUtils.getScreenWidth()-280);
        builder.y(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.A(new p(R.layout.dialog_user_agreement));
        builder.C(Gravity.CENTER);
        builder.x(false);
        builder.D(onClickListener);
        a_2 popup = builder.a();

        TextView content = (TextView) popup.m(R.id.dialog_user_agreement_text_content);
        TextView noUse = (TextView) popup.m(R.id.dialog_user_agreement_no_use);
        TextView use = (TextView) popup.m(R.id.dialog_user_agreement_agree);
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(activity.getString(R.string.dialog_use_agreement));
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
        content.setHighlightColor(b.h.b.b_2.b(App.getContext(), R.color.transparent));
        str.setSpan(userProtocolClick, 109, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(privacyClick, 116, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(b.h.b.b_2.b(App.getContext(), R.color.color_main)), 109, 114, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(b.h.b.b_2.b(App.getContext(), R.color.color_main)), 116, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(str);
        noUse.setOnClickListener(v -> {
            c.b.c.w.h(App.getContext(), false);
            ShareUtils.submitPrivacyPolicyResult(false);
            activity.finish();
            System.exit(0);
        });
        use.setOnClickListener(v -> {
            c.b.c.w.h(App.getContext(), true);
            ShareUtils.submitPrivacyPolicyResult(true);
            MmkvStore.getInstance().putBoolean("is_agreement", true);
            popup.l();
        });
        popup.w();
        return popup;
    }

    //显示添加微信号
    public static a_2 showWeChatNumberDialog(Activity activity, String wxNumber, String logo, String content, String uMengTag) {
        if (wxNumber == null) wxNumber = "";
        if (logo == null) logo = "";

        b_2 builder = a_2.s(activity);
        builder.B(DisplayUtils.dp2px(App.getContext(), 300));
        builder.y(R.drawable.shape_dialog_add_we_chat_corner_bg);
        builder.A(new p(R.layout.show_wechat_number_dialog));
        builder.C(Gravity.CENTER);

        a_2 popup = builder.a();
        ImageView icon = (ImageView) popup.m(R.id.we_chat_dialog_logo);
        if (!TextUtils.isEmpty(logo)) {
            GlideUtils.loadIcon(logo, icon);
        }
        TextView number = (TextView) popup.m(R.id.we_chat_ask_dialog_number);
        LinearLayout addWeChatBtn = (LinearLayout) popup.m(R.id.we_chat_ask_dialog_btn);
        number.setText("微信号: " + wxNumber);
        String finalWxNumber = wxNumber;
        addWeChatBtn.setOnClickListener((View view) -> {
            AppUtil.addWeChat(activity, finalWxNumber, uMengTag);
        });
        popup.w();
        return popup;
    }
}
