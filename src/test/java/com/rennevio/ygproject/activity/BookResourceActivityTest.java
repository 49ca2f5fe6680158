/*
 * Tests the e-book detail screen for course 4: its price and buy display, the read now button and
 * the chapter catalogue. openBook launches the screen and waits for courseName, which marks the
 * detail as loaded. readNow clicks the button and returns the next started intent, which carries
 * the chapter position and catalogue for EBookActivity. Purchase state is set on the server with
 * buyCourse before the screen opens.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rennevio.ygproject.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookResourceActivityTest extends AppTestBase {

    static BookResourceActivity openBook() {
        BookResourceActivity b = launch(BookResourceActivity.class, new Intent().putExtra("details_id", 4));
        waitFor(() -> b.courseName != null);
        return b;
    }

    static Intent readNow(BookResourceActivity b) {
        b.mBinding.readNow.performClick();
        // A one-element array lets the lambda keep the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // Each nextStarted call takes an intent off the queue, so the lambda stores the first
        // non-null one rather than reading the queue again.
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    // An unbought e-book shows its price and buy button, and "read now" opens the first chapter.
    @Test
    public void unboughtBookReadsFromStart() throws Exception {
        signIn("13700090101");
        BookResourceActivity b = openBook();
        assertEquals("婚姻经营手册", b.mBinding.bookTitle.getText().toString());
        assertEquals("¥19.9", b.mBinding.price.getText().toString());
        assertEquals("原价: ¥39.9", b.mBinding.linePrice.getText().toString());
        assertEquals("购买: ¥19.9", b.mBinding.toBuy.getText().toString());
        assertEquals(View.VISIBLE, b.mBinding.toBuy.getVisibility());
        // The buy notice page reaches openDocument under its own name.
        assertSame(b, shadowOf(b.mBinding.customWeb).getJavascriptInterface("openDocument"));

        Intent read = readNow(b);
        assertEquals(EBookActivity.class.getName(), read.getComponent().getClassName());
        // An unbought book starts at position 0 and passes all three catalogue entries to the
        // reader.
        assertEquals(0, read.getIntExtra("check_position", -1));
        assertEquals(3, read.getParcelableArrayListExtra("catalogues").size());
    }

    // A bought book: every chapter opens, and "read now" resumes at the chapter read last.
    @Test
    public void boughtBookResumesFromHistory() throws Exception {
        signIn("13700090102");
        buyCourse("c4");
        BookResourceActivity b = openBook();
        assertEquals(View.GONE, b.mBinding.toBuy.getVisibility());
        RecyclerView list = b.mBinding.menuList.getRecycle();
        // Opening chapter index 2 records it as the last one read, so the later readNow resumes
        // there with check_position 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        EBookActivity e = (EBookActivity) follow(nextStarted());
        waitFor(() -> "第三章 成长".contentEquals(e.mBinding.articleDetailsSubTitle.getText()));

        Intent read = readNow(b);
        assertEquals(2, read.getIntExtra("check_position", -1));
    }

    // Catalogue rule: a chapter that is not free to see stays locked until bought.
    @Test
    public void lockedChapterNeedsPurchase() throws Exception {
        signIn("13700090103");
        BookResourceActivity b = openBook();
        RecyclerView list = b.mBinding.menuList.getRecycle();
        // Chapter 1 is not free, so a click only shows a toast and starts nothing; chapter 0 opens
        // at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该课程需要购买后才能学习", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, nextStarted().getIntExtra("check_position", -1));
    }
}
