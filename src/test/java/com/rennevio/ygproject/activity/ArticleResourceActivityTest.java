package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.util.MmkvStore;

import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Reading an article course, and what its screen offers beside the text. */
public class ArticleResourceActivityTest extends AppTestBase {

    /** Opens the article as ResourceNavigator does for a type 1 course row. */
    private static ArticleResourceActivity open(int courseId) {
        // These are the same two extras that ResourceNavigatorTest checks, with 1 as the article
        // type.
        ArticleResourceActivity a = launch(ArticleResourceActivity.class,
                new Intent().putExtra("details_id", courseId).putExtra("resource_type", 1));
        // courseUuid stays null until the course detail has been handled, so every later click
        // acts on a loaded screen. The last test bypasses this on purpose.
        waitFor(() -> a.courseUuid != null);
        return a;
    }

    private static JsonObject catalogue(int id) {
        // The map is read on each call, so a read after a click sees the server's new value.
        return server.store().cats.get(id);
    }

    @Test
    public void readsArticleAndItsComments() throws Exception {
        // A different user posts the review straight over HTTP before the screen opens, so the
        // list must show another user's comment.
        JSONObject other = signIn("13900091001");
        String review = new JSONObject().put("courseTypeInfoId", 101).put("content", "话题很实用").toString();
        // The answer is only closed, because the review's effect on the store is all that matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/course/review")
                .header("token", other.getString("token"))
                .post(RequestBody.create(MediaType.get("application/json"), review)).build()).execute().close();

        ArticleResourceActivity a = open(1);
        // The comments can arrive after the detail, so the test waits for the adapter to hold
        // some.
        waitFor(() -> a.commentAdapter.getData().size() > 0);

        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("第一次约会聊什么"));
        assertTrue(shown, shown.contains("话题很实用"));
        assertEquals(String.valueOf(catalogue(101).get("praiseCount").getAsInt()),
                a.mBinding.articleResourceLikeCount.getText().toString());
        // The article body goes into the WebView through loadDataWithBaseURL, so it is checked in
        // that HTML; texts only reads TextViews.
        String page = shadowOf(a.mBinding.articleResourceContentWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("三个不冷场的话题"));
    }

    @Test
    public void praiseAndCancelChangeTheCount() throws Exception {
        signIn("13900091002");
        ArticleResourceActivity a = open(8);
        // The count is read before any click. If it is 5, the server and the screen show 6 after
        // praising and 5 again after cancelling.
        int before = catalogue(801).get("praiseCount").getAsInt();

        a.mBinding.articleResourceContentLike.performClick();
        waitFor(() -> a.mBinding.articleResourceContentLike.isSelected());
        assertEquals(before + 1, catalogue(801).get("praiseCount").getAsInt());
        assertEquals(String.valueOf(before + 1), a.mBinding.articleResourceLikeCount.getText().toString());
        // Praising selects both praise views together.
        assertTrue(a.mBinding.articleResourceToPraise.isSelected());

        // The cancel goes through the other praise view, which must undo the praise made through
        // the first.
        a.mBinding.articleResourceToPraise.performClick();
        waitFor(() -> !a.mBinding.articleResourceContentLike.isSelected());
        assertEquals(before, catalogue(801).get("praiseCount").getAsInt());
        assertEquals(String.valueOf(before), a.mBinding.articleResourceLikeCount.getText().toString());
    }

    @Test
    public void collectAndUncollect() throws Exception {
        JSONObject user = signIn("13900091003");
        ArticleResourceActivity a = open(8);

        a.mBinding.articleResourceContentCollect.performClick();
        waitFor(() -> a.mBinding.articleResourceContentCollect.isSelected());
        // Collects are kept on the server's user record found by the token.
        assertTrue(server.store().user(user.getString("token")).collects.contains(801));

        a.mBinding.articleResourceContentCollect.performClick();
        waitFor(() -> !a.mBinding.articleResourceContentCollect.isSelected());
        assertFalse(server.store().user(user.getString("token")).collects.contains(801));
    }

    @Test
    public void commentIsSentAndConfirmed() throws Exception {
        signIn("13900091004");
        ArticleResourceActivity a = open(8);

        // The input has spaces around it. The stored content must be trimmed and the input emptied
        // after sending.
        a.mBinding.articleResourceSendTextInput.setText("  先暂停再表达  ");
        a.mBinding.articleResourceSendTextBtn.performClick();
        waitFor(() -> a.commentSuccessDialog != null && a.commentSuccessDialog.isShowing());

        assertEquals("", a.mBinding.articleResourceSendTextInput.getText().toString());
        JsonObject stored = server.store().reviews.get(0);
        assertEquals("先暂停再表达", stored.get("content").getAsString());
        // The comment is filed under catalogue 801 of course 8.
        assertEquals(801, stored.get("courseTypeInfoId").getAsInt());
    }

    @Test
    public void visitorIsSentToLoginInsteadOfCommentingOrPraising() throws Exception {
        // No one signs in here; is_visitor is set after opening, so the visitor check has to
        // happen when the views are tapped.
        ArticleResourceActivity a = open(8);
        MmkvStore.getInstance().putBoolean("is_visitor", true);
        // The count is kept to show afterwards that no review reached the server.
        int reviews = server.store().reviews.size();
        // Drains the queue of started activities, so that each nextStarted below returns only what
        // one tap started.
        while (nextStarted() != null) {
        }

        a.mBinding.articleResourceSendTextInput.setText("游客评论");
        a.mBinding.articleResourceSendTextBtn.performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.mBinding.articleResourceContentLike.performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Gives any request the taps might have sent real time to reach the server before checking
        // that nothing changed.
        settle(300);
        assertEquals(reviews, server.store().reviews.size());
        assertFalse(a.mBinding.articleResourceContentLike.isSelected());
    }

    @Test
    public void posterIsFetchedShownAndSavedToTheGallery() throws Exception {
        signIn("13900091005");
        ArticleResourceActivity a = open(1);

        a.mBinding.articleResourceShare.performClick();
        // Picks the poster option of the share dialog, which asks the server for the poster.
        a.shareDialog.findViewById(R.id.dialog_share_poster).performClick();
        waitFor(() -> a.posterUrl != null);
        assertTrue(a.posterUrl, a.posterUrl.endsWith("/img/poster-course-c1.png"));
        // The poster dialog opens after ImageSaver's 400 ms timer.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.poster_image) != null);
        View image = ShadowDialog.getLatestDialog().findViewById(R.id.poster_image);
        assertFalse(a.shareDialog.isShowing());

        // The gallery's next picture is caught as it is written (its ids count up from the last one).
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The throwaway insert reveals the current last id, and deleting it leaves no extra
        // picture behind.
        Uri last = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        resolver.delete(last, null, null);
        ShadowContentResolver gallery = shadowOf(resolver);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // registerOutputStream makes the app's write to that Uri land in saved.
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(last) + 1), saved);
        // A long press on the poster image starts the save.
        image.performLongClick();
        waitFor(() -> "保存相册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last insert is the app's picture, named after the last path segment of posterUrl.
        ContentValues picture = gallery.getInsertStatements().get(gallery.getInsertStatements().size() - 1).getContentValues();
        assertEquals("poster-course-c1.png", picture.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        // Checks that bytes were actually written, not just a row inserted.
        assertTrue(saved.size() > 0);
    }

    @Test
    public void aPosterTheGalleryCannotTakeIsReportedAsNotSaved() throws Exception {
        signIn("13900091006");
        ArticleResourceActivity a = open(8);
        a.mBinding.articleResourceShare.performClick();
        a.shareDialog.findViewById(R.id.dialog_share_poster).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.poster_image) != null);

        // The gallery's next picture cannot be written out (no space left on the device).
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri last = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        resolver.delete(last, null, null);
        // The stream accepts every write but throws on close, so the failure only shows when the
        // picture is finished.
        shadowOf(resolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentUris.parseId(last) + 1),
                new OutputStream() {
                    @Override
                    public void write(int b) {
                    }

                    @Override
                    public void close() throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
        ShadowDialog.getLatestDialog().findViewById(R.id.poster_image).performLongClick();
        waitFor(() -> "保存相册失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure is reported by toast and the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void mentorWeChatIsCopiedFromTheDialog() throws Exception {
        ArticleResourceActivity a = open(1);

        // The consult button sits in an included layout, reached through that layout's own
        // binding.
        a.mBinding.articleResourceTextTeacherLayout.binding.teacherConsultNow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = dialog.findViewById(R.id.we_chat_ask_dialog_number);
        assertEquals("微信号: linxi_wx", number.getText().toString());

        dialog.findViewById(R.id.we_chat_ask_dialog_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("linxi_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Under Robolectric no WeChat package is installed, so the id is copied and the toast says
        // so.
        assertEquals("微信号已复制，未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectAndShareBeforeTheDetailAreIgnored() throws Exception {
        JSONObject user = signIn("13900091006");
        ArticleResourceActivity a;
        // the server holds its answers meanwhile, so the detail has not come yet
        synchronized (server.store()) {
            // The launch and both taps happen while the store is locked, before the detail has
            // been handled.
            a = launch(ArticleResourceActivity.class, new Intent().putExtra("details_id", 8).putExtra("resource_type", 1));
            a.mBinding.articleResourceContentCollect.performClick();
            a.mBinding.articleResourceShare.performClick();
        }
        // The share tap did nothing, so no share dialog was ever built.
        assertNull(a.shareDialog);
        waitFor(() -> a.courseUuid != null);
        // Waiting for every answer means any request from the early collect tap would have been
        // handled by now. The unselected view and the missing 801 therefore show that the tap sent
        // nothing.
        waitForAnswers();
        assertFalse(a.mBinding.articleResourceContentCollect.isSelected());
        assertFalse(server.store().user(user.getString("token")).collects.contains(801));
    }
}
