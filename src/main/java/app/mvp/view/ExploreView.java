/*
 * Declares explore-screen callbacks: community entries, a helper info model, and per-position like
 * and collect states. Each state is a boolean paired with an index.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.ExploreHelperInfo;
import com.rennevio.ygproject.mode.community.CommunityMode;

import java.util.ArrayList;

public interface ExploreView extends IView {

    void showExploreCommunity(ArrayList<CommunityMode> list);

    void showLikeState(boolean isLike, int position);

    void showExploreHelper(ExploreHelperInfo exploreHelperInfo);

    void showCollectState(boolean isCollect, int position);
}
