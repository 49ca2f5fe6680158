/*
 * Fills the server store with extra e-book courses and opens the secret-book screen. A header
 * above the paged column list holds the book list. The test claims a book's WeChat id through a
 * dialog, which copies it to the clipboard. It then pulls down to refresh and pulls up to load
 * more, and opens a column row. The @After hook removes the added courses so that other tests see
 * the store as it was.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.TestCourses;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** All secret books (each offering its mentor's WeChat) above the paged e-book columns. */
public class SecretBookActivityTest extends AppTestBase {

    @After
    public void restore() throws Exception {
        TestCourses.removeAdded(server.store());
    }

    @Test
    public void booksGetWeChatAndColumnsPage() throws Exception {
        // The exclusive bound adds eleven courses, ids 970 through 980.
        for (int id = 970; id < 981; id++) TestCourses.add(server.store(), id, 4, 3, 1, 1);
        SecretBookActivity books = launch(SecretBookActivity.class);
        // The first page fills ten rows; the check at 137 expects twelve once page 2 has been
        // appended.
        waitFor(() -> books.watchBookAdapter.getData().size() == 10);
        String shown = texts(books.mBinding.beginnerRcy);
        assertTrue(shown.contains("今日限免"));
        assertTrue(shown.contains("脱单秘籍"));
        assertTrue(shown.contains("全部秘籍"));

        // Child 1 of the adapter's header layout is the horizontal book list, and position 3 is
        // its fourth and last book.
        RecyclerView bookList = (RecyclerView) books.watchBookAdapter.getHeaderLayout().getChildAt(1);
        assertEquals(4, bookList.getAdapter().getItemCount());
        bookList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_loving_guides_to_get).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("linxi_wx"));
        dialog.findViewById(R.id.dialog_get_secret_book_we_chat_add_btn).performClick();
        ClipboardManager clip = (ClipboardManager) books.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("linxi_wx", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信号已复制"));

        // Rule: after a pull-down refresh (page 1 again) a pull-up brings page 2, not page 1 twice.
        books.mBinding.beginnerRcy.refreshLayout.autoRefresh();
        waitFor(() -> books.mBinding.beginnerRcy.getRefreshState() == RefreshState.None);
        books.mBinding.beginnerRcy.refreshLayout.autoLoadMore();
        waitFor(() -> books.watchBookAdapter.getData().size() == 12);
        // Twelve distinct ids out of twelve rows proves the load-more appended page 2, rather than
        // page 1 again after the refresh reset it.
        assertEquals(12, books.watchBookAdapter.getData().stream().map(c -> c.getId()).distinct().count());

        // Takes any intent that was already started, so the intent read after the click belongs to
        // that click.
        nextStarted();
        books.mBinding.beginnerRcy.getRecyclerView()
                .findViewHolderForAdapterPosition(books.watchBookAdapter.getHeaderLayoutCount()).itemView.performClick();
        Intent course = nextStarted();
        assertEquals(BookResourceActivity.class.getName(), course.getComponent().getClassName());
    }
}
