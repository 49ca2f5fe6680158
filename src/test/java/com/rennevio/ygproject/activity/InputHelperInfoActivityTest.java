/*
 * Fills in and submits the help request form and checks what reaches the test server. form() opens
 * it with no label, so it waits for all four labels, and labelRow() lays out the label list.
 * pickPicture() grants storage permission, taps the upload area, checks that the Matisse picker
 * was started for a result, and answers it with a fresh 8 by 8 PNG file's Uri. lastQuestion()
 * reads the newest stored question. The tests cover a full request with a picture uploaded to the
 * bucket, the checks that block sending, and a form opened with a label already chosen by a topic.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InputHelperInfoActivityTest extends AppTestBase {
    /**
     * DESC passes the form's minimum of 50 characters; its first 49 are used to fail that check.
     */
    static final String DESC = "我们在一起三年了，最近他总是加班，回家也不怎么说话，我觉得他对我冷淡了很多，不知道该怎么和他沟通，才能让我们回到以前那样亲密无间的状态呢？";

    // The form as the help centre's "ask now" opens it (no label given), once the labels have come.
    private InputHelperInfoActivity form() {
        InputHelperInfoActivity a = launch(InputHelperInfoActivity.class);
        waitFor(() -> a.purposeAdapter.getData().size() == 4);
        while (nextStarted() != null) { }
        return a;
    }

    private static View labelRow(InputHelperInfoActivity a, int index) {
        RecyclerView list = a.mBinding.purposeLabelList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    // Picks a picture as the picker would answer: the picked file's Uri.
    private static void pickPicture(InputHelperInfoActivity a) throws Exception {
        // Without granted storage permissions the click asks for them instead of starting the
        // picker, as theFormIsCheckedBeforeItIsSent shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.mBinding.uploadImgLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        File file = new File(a.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real PNG is written so the upload carries image bytes that can be decoded when
            // shown back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(file));
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        // receiveResult delivers the picker's intent and data to the activity as if the user had
        // chosen the file.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    private static JsonObject lastQuestion() {
        java.util.List<JsonObject> all = server.store().list("questions");
        // Questions are appended, so the last one is the newest submission.
        return all.get(all.size() - 1);
    }

    @Test
    public void asksForHelpWithAPicture() throws Exception {
        String uuid = signIn("13900111701").getString("uuid");
        InputHelperInfoActivity a = form();
        labelRow(a, 3).performClick();
        assertEquals("冷战", a.purposeAdapter.getSelectedLabel().getLabelName());
        a.mBinding.title.setText("他最近很冷淡");
        a.mBinding.descContent.setText(DESC);
        a.mBinding.incomeRb02.performClick();
        assertTrue(a.mBinding.incomeRb02.isSelected());
        // The placeholder drawable is kept so the uploaded image shown later can be told apart
        // from it.
        Drawable picker = a.mBinding.uploadImg.getDrawable();
        pickPicture(a);
        // imagePath is set once the upload finishes and holds the object key, not a local path.
        waitFor(() -> a.imagePath != null);
        // the picture went to the bucket under the object key the form now holds
        assertTrue(a.imagePath, a.imagePath.startsWith("dynamic/") && a.imagePath.endsWith(".png"));
        assertTrue(server.store().files.containsKey("/yg-public/" + a.imagePath));
        // and is shown back from there
        waitFor(() -> a.mBinding.uploadImg.getDrawable() instanceof BitmapDrawable && a.mBinding.uploadImg.getDrawable() != picker);
        a.mBinding.nextStep.performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject q = lastQuestion();
        assertEquals(uuid, q.get("userUuid").getAsString());
        assertEquals("他最近很冷淡", q.get("title").getAsString());
        assertEquals(DESC, q.get("question").getAsString());
        // income is 2 because the second income button was chosen.
        assertEquals(2, q.get("income").getAsInt());
        assertEquals("冷战", q.get("labelName").getAsString());
        // The stored picture is the full address: server URL, then the bucket, then the key.
        assertEquals(server.url() + "/yg-public/" + a.imagePath, q.get("picture").getAsString());
        // the summary dialog repeats what was asked
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("冷战") && shown.contains("他最近很冷淡") && shown.contains(DESC));
    }

    @Test
    public void theFormIsCheckedBeforeItIsSent() throws Exception {
        signIn("13900111702");
        int before = server.store().list("questions").size();
        InputHelperInfoActivity a = form();
        a.mBinding.title.setText("他最近很冷淡");
        a.mBinding.descContent.setText(DESC);
        a.mBinding.nextStep.performClick();
        // The checks fail one at a time with their own toasts: label first, then title, then
        // description.
        assertEquals("请选择求助方向", ShadowToast.getTextOfLatestToast());
        labelRow(a, 0).performClick();
        // A title of only spaces fails, so the title is trimmed before it is checked.
        a.mBinding.title.setText("  ");
        a.mBinding.nextStep.performClick();
        assertEquals("请输入求助主题", ShadowToast.getTextOfLatestToast());
        a.mBinding.title.setText("他最近很冷淡");
        // 49 characters padded with spaces still fails, so padding is trimmed before counting.
        a.mBinding.descContent.setText("  " + DESC.substring(0, 49) + "  ");
        a.mBinding.nextStep.performClick();
        assertEquals("问题详细描述不能少于50个字", ShadowToast.getTextOfLatestToast());
        settle(300);
        // After a pause the store holds no new question, so none of the failed tries reached the
        // server.
        assertEquals(before, server.store().list("questions").size());
        // without the storage permission the picker does not open
        a.mBinding.uploadImgLayout.performClick();
        // Without the permission, the click starts the system permission request rather than the
        // picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // Answering request code 2 with both permissions denied (-1, PERMISSION_DENIED) must leave
        // the picker unopened.
        a.onRequestPermissionsResult(2, new String[0], new int[]{-1, -1});
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void aLabelGivenByTheTopicIsTheOnlyChoice() throws Exception {
        signIn("13900111703");
        // topics(1, 1) opens category 1 with its second label selected; that label is then passed
        // on as the topic screen would pass it.
        HelperTopicActivity topics = HelperTopicActivityTest.topics(1, 1);
        Intent intent = new Intent();
        intent.putExtra("label_data", topics.labels.get(1));
        intent.putExtra("title", "冷战多久算正常");
        InputHelperInfoActivity a = launch(InputHelperInfoActivity.class, intent);
        settle(200);
        // With a label given, the list holds just that label, already selected, and the title
        // arrives prefilled.
        assertEquals(1, a.purposeAdapter.getData().size());
        assertEquals("冷战", a.purposeAdapter.getSelectedLabel().getLabelName());
        assertEquals("冷战多久算正常", a.mBinding.title.getText().toString());
        a.mBinding.descContent.setText(DESC);
        a.mBinding.nextStep.performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("冷战多久算正常", lastQuestion().get("title").getAsString());
        // No income button was chosen, so income is either absent or 0.
        assertFalse(lastQuestion().has("income") && lastQuestion().get("income").getAsInt() != 0);
    }
}
