/*
 * Opens the e-book reader through the book screen's read button and follows its chapter paging.
 * openReader() waits until the web view has been handed HTML, and waitChapter() polls the subtitle
 * for a chapter title. One test pages through three chapters of a bought book and jumps back
 * through the catalogue popup. The other checks that without the purchase the reader keeps its
 * place.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.view.TitleRecycleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EBookActivityTest extends AppTestBase {

    private static EBookActivity openReader() throws Exception {
        BookResourceActivity b = BookResourceActivityTest.openBook();
        EBookActivity e = (EBookActivity) follow(BookResourceActivityTest.readNow(b));
        // Chapter text reaches the web view through loadDataWithBaseURL, so a non-null last call
        // means the first chapter has loaded.
        waitFor(() -> shadowOf(e.mBinding.articleDetailsWebView).getLastLoadDataWithBaseURL() != null);
        return e;
    }

    private static void waitChapter(EBookActivity e, String title) {
        // contentEquals compares the CharSequence directly, so a styled or non-String text still
        // matches the title.
        waitFor(() -> title.contentEquals(e.mBinding.articleDetailsSubTitle.getText()));
    }

    // A bought book pages forward and back, ends with a toast, and jumps from the catalogue.
    @Test
    public void readsChapters() throws Exception {
        signIn("13700090201");
        buyCourse("c4");
        EBookActivity e = openReader();
        waitChapter(e, "第一章 相处");
        assertTrue(shadowOf(e.mBinding.articleDetailsWebView).getLastLoadDataWithBaseURL().data.contains("相处是一门学问。"));
        e.mBinding.articleDetailsNext.performClick();
        waitChapter(e, "第二章 沟通");
        assertTrue(shadowOf(e.mBinding.articleDetailsWebView).getLastLoadDataWithBaseURL().data.contains("沟通先于解决。"));
        e.mBinding.articleDetailsNext.performClick();
        waitChapter(e, "第三章 成长");
        // Progress is the zero-based chapter index, so the third chapter gives 2.
        assertEquals(2, e.mBinding.articleDetailsProgress.getProgress());
        e.mBinding.articleDetailsNext.performClick();
        // No wait here: at the last chapter the toast comes from the click itself, without a
        // request.
        assertEquals("没有下一章了", ShadowToast.getTextOfLatestToast());
        e.mBinding.articleDetailsLast.performClick();
        waitChapter(e, "第二章 沟通");

        e.mBinding.articleDetailsList.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The catalogue list lives in the popup's holder view, a TitleRecycleView, not in the
        // dialog read above.
        RecyclerView list = ((TitleRecycleView) e.cataloguePopup.getHolderView()).getRecycle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitChapter(e, "第一章 相处");
        assertFalse(d.isShowing());
    }

    // Without the purchase the server refuses the next chapter and the reader stays where it is.
    @Test
    public void unboughtNextChapterIsRefused() throws Exception {
        signIn("13700090202");
        EBookActivity e = openReader();
        waitChapter(e, "第一章 相处");
        e.mBinding.articleDetailsNext.performClick();
        waitFor(() -> "购买后可阅读".equals(ShadowToast.getTextOfLatestToast()));
        // chapterPosition stays 0, so the refused request did not move the reader forward.
        assertEquals(0, e.chapterPosition);
        assertEquals("第一章 相处", e.mBinding.articleDetailsSubTitle.getText().toString());
    }
}
