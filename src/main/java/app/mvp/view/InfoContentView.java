/*
 * Declares one callback that passes content along with a collection state typed as int, not
 * boolean.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.InfoContent;

public interface InfoContentView extends IView {

    void showInfoContent(InfoContent infoContent, int isCollect);
}
