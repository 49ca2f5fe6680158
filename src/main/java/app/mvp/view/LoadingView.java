/*
 * Declares one callback through which a view is told to hide its loading indicator.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;

public interface LoadingView extends IView {

    void hideLoading();
}
