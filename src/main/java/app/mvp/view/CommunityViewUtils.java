/*
 * Groups static helpers that each take a CommunityView. Every body is empty, so a null view or
 * list is accepted without error because nothing is ever dereferenced.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.community.DynamicComments;

import java.util.ArrayList;

// No-op handlers for CommunityView callbacks.
public final class CommunityViewUtils {

    public static void applyCommunityList(CommunityView view, ArrayList list) {
    }

    public static void applyCommunityReplies(CommunityView view, ArrayList list) {
    }

    public static void applyDynamicComment(CommunityView view, DynamicComments comments) {
    }
}
