/*
 * Checks that LiveListFragment lists every live when its "is_order" argument is false and only the
 * user's subscribed lives when it is true. The test signs in, loads the full list, subscribes to
 * the live with id 3 through the button in that live's row, and waits for the row to show it
 * collected. It then hosts a second fragment in subscribed-only mode and expects that one live
 * alone.
 */
package com.rennevio.ygproject.fragment;

import static org.junit.Assert.*;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.LiveMode;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Nothing in the app creates LiveListFragment, so the test hosts it in a plain activity.
 */
public class LiveListFragmentTest extends AppTestBase {

    /**
     * Adds the fragment to the activity's content view with commitNow, so its view, binding and
     * adapter exist when this returns; the flag travels under the "is_order" argument key.
     */
    private static LiveListFragment host(boolean subscribedOnly) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_order", subscribedOnly);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void listsAllOrOnlySubscribedLives() throws Exception {
        signIn("13900130001");
        LiveListFragment all = host(false);
        waitFor(() -> all.adapter.getData().size() >= 4);
        // the resume's reload has come too
        waitForAnswers();
        List<LiveMode> lives = all.adapter.getData();
        int row = 0;
        while (lives.get(row).getId() != 3) row++;
        all.mBinding.recycleView.getRecyclerView().findViewHolderForAdapterPosition(row).itemView
                .findViewById(R.id.item_live_is_order).performClick();
        // The lambda below needs an effectively final copy of the row index.
        int r = row;
        waitFor(() -> lives.get(r).getIsCollect());
        LiveListFragment subscribed = host(true);
        waitFor(() -> !subscribed.adapter.getData().isEmpty());
        // Exactly one entry is expected, because only live 3 was subscribed in this test.
        assertEquals(1, subscribed.adapter.getData().size());
        assertEquals("挽回实战课", subscribed.adapter.getData().get(0).getTitle());
    }
}
