/*
 * Declares the callbacks a community screen implements. One receives community entries, one
 * reports a follow outcome for an index, and two deliver dynamic comments, either as a list or
 * singly.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.community.CommunityMode;
import com.rennevio.ygproject.mode.community.DynamicComments;

import java.util.ArrayList;

public interface CommunityView extends IView {

    void showCommunityList(ArrayList<CommunityMode> communityModes);

    /**
     * isSuccess is paired with position so the outcome can be tied to a specific entry.
     */
    void showFollowState(boolean isSuccess, int position);

    void showDynamicComments(ArrayList<DynamicComments> comments);

    void showDynamicComment(DynamicComments comments);
}
