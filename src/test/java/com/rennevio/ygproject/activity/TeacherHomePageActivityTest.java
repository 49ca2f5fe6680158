/*
 * Opens the mentor home page and the live room as a signed-in user, then follows and unfollows a
 * mentor from each one. The screen field holds whichever activity controller a test built, so the
 * @After hook can pause, stop and destroy it, which closes the live room's chat socket. The titles
 * helper joins the title and info title of every loaded course into one string, so a single
 * contains check matches either field.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TeacherHomePageActivityTest extends AppTestBase {
    private ActivityController<? extends android.app.Activity> screen;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private static String titles(TeacherHomePageActivity a) {
        StringBuilder sb = new StringBuilder();
        // Each entry ends with '|', so titles from adjacent entries cannot join into a false
        // match.
        for (CourseContentList c : a.guessAdapter.getData()) sb.append(c.getTitle()).append(c.getInfoTitle()).append('|');
        return sb.toString();
    }

    @Test
    public void showsTheMentorAndFollows() throws Exception {
        String token = signIn("13900120001").getString("token");
        ActivityController<TeacherHomePageActivity> c = Robolectric.buildActivity(TeacherHomePageActivity.class,
                new Intent().setClassName("com.rennevio.ygproject", TeacherHomePageActivity.class.getName()).putExtra("details_id", "m3")).setup();
        screen = c;
        TeacherHomePageActivity a = c.get();
        waitFor(() -> "陈默".contentEquals(a.teacherNameText.getText()) && !a.guessAdapter.getData().isEmpty());
        // the opening loads have all come (the first tab is asked for twice), so none lands after the tab change
        waitForAnswers();
        // the text tab lists the mentor's articles; the other tab the rest of his courses
        assertTrue(titles(a), titles(a).contains("冷战怎么破") && !titles(a).contains("婚姻经营手册"));
        ((RadioButton) a.tabRadioGroup.findViewById(R.id.teacher_home_pager_review_radio_btn)).performClick();
        // Waiting until the article has gone confirms that the second tab replaced the list
        // instead of adding to it.
        waitFor(() -> !titles(a).contains("冷战怎么破"));
        // follow, then unfollow
        JsonObject mentor = server.store().find("mentors", "mentorUuid", "m3");
        int followers = mentor.get("attentionCount").getAsInt();
        assertEquals("关注数: " + followers, a.followerCountText.getText().toString());
        a.followButton.performClick();
        waitFor(() -> "已关注".contentEquals(a.followButton.getText()));
        Set<String> follows = server.store().user(token).follows;
        assertTrue(follows.contains("m3"));
        assertEquals(followers + 1, mentor.get("attentionCount").getAsInt());
        a.followButton.performClick();
        waitFor(() -> "关注导师".contentEquals(a.followButton.getText()));
        assertFalse(follows.contains("m3"));
    }

    @Test
    public void followsFromTheLiveRoom() throws Exception {
        String token = signIn("13900120002").getString("token");
        ActivityController<LiveRoomActivity> c = Robolectric.buildActivity(LiveRoomActivity.class,
                new Intent().setClassName("com.rennevio.ygproject", LiveRoomActivity.class.getName()).putExtra("room_id", "2")).setup();
        screen = c;
        LiveRoomActivity a = c.get();
        waitFor(() -> "周然".contentEquals(a.mBinding.livingTeacherName.getText()));
        a.mBinding.livingTeacherFollowBtn.performClick();
        waitFor(() -> "已关注".contentEquals(a.mBinding.livingTeacherFollowBtn.getText()));
        assertTrue(server.store().user(token).follows.contains("m2"));
        a.mBinding.livingTeacherFollowBtn.performClick();
        waitFor(() -> a.getString(R.string.focus_teacher).contentEquals(a.mBinding.livingTeacherFollowBtn.getText()));
        assertFalse(server.store().user(token).follows.contains("m2"));
        // the room's chat socket has joined, so closing the room closes it
        waitFor(() -> a.mBinding.livingTeacherWatchNumber.getText().toString().endsWith("人观看"));
    }
}
