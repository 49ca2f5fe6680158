/*
 * Wraps the view tree of the activity_article_details layout in one object whose final fields hold
 * the child views found by id, so callers reach them without repeated lookups. Either inflate
 * overload builds the tree from that layout and passes its root to bind, and bind can also take a
 * root inflated elsewhere. bind looks up each id in a fixed order and stops at the first absent
 * one with a NullPointerException naming that id. Once every lookup succeeds, it casts the root to
 * ConstraintLayout and hands it and the found views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;
import com.rennevio.ygproject.view.CustomWebView;

public final class ArticleDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView articleDetailsBookTitle;

  @NonNull
  public final CheckBox articleDetailsChangeThem;

  @NonNull
  public final LinearLayout articleDetailsFunctionLayout;

  @NonNull
  public final TextView articleDetailsLast;

  @NonNull
  public final TextView articleDetailsList;

  @NonNull
  public final TextView articleDetailsNext;

  @NonNull
  public final AppCompatSeekBar articleDetailsProgress;

  @NonNull
  public final TextView articleDetailsSubTitle;

  @NonNull
  public final CustomToolbar articleDetailsToolBar;

  @NonNull
  public final CustomWebView articleDetailsWebView;

  @NonNull
  public final ConstraintLayout baseContainer;

  /**
   * Takes one argument per looked-up view, in the same order as bind's lookups, plus the root
   * twice: first as rootView and last as baseContainer.
   */
  public ArticleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleDetailsBookTitle, @NonNull CheckBox articleDetailsChangeThem,
      @NonNull LinearLayout articleDetailsFunctionLayout, @NonNull TextView articleDetailsLast,
      @NonNull TextView articleDetailsList, @NonNull TextView articleDetailsNext,
      @NonNull AppCompatSeekBar articleDetailsProgress,
      @NonNull SmartRefreshLayout articleDetailsRefreshView,
      @NonNull TextView articleDetailsSubTitle, @NonNull LinearLayout articleDetailsTitleLayout,
      @NonNull CustomToolbar articleDetailsToolBar, @NonNull CustomWebView articleDetailsWebView,
      @NonNull ConstraintLayout baseContainer) {
    this.rootView = rootView;
    this.articleDetailsBookTitle = articleDetailsBookTitle;
    this.articleDetailsChangeThem = articleDetailsChangeThem;
    this.articleDetailsFunctionLayout = articleDetailsFunctionLayout;
    this.articleDetailsLast = articleDetailsLast;
    this.articleDetailsList = articleDetailsList;
    this.articleDetailsNext = articleDetailsNext;
    this.articleDetailsProgress = articleDetailsProgress;
    this.articleDetailsSubTitle = articleDetailsSubTitle;
    this.articleDetailsToolBar = articleDetailsToolBar;
    this.articleDetailsWebView = articleDetailsWebView;
    this.baseContainer = baseContainer;
  }

  /**
   * Returns the root ConstraintLayout, the same object bind received and also stored in
   * baseContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout's own root, which bind needs,
    // while a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_article_details, parent, false);
    // With attachToParent true the root is added as the parent's last child, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. If a view under an id has a class other
   * than the declared type, the assignment throws ClassCastException instead of this method's
   * NullPointerException.
   */
  @NonNull
  public static ArticleDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Only the return leaves this block normally, so reaching the code after it means a lookup
    // came back null and id still holds that lookup's id. For example, if the book title,
    // change-them box and function layout are found but article_details_last is not, id is
    // article_details_last when the break runs.
    missingId: {
      id = R.id.article_details_book_title;
      TextView articleDetailsBookTitle = rootView.findViewById(id);
      if (articleDetailsBookTitle == null) {
        break missingId;
      }

      id = R.id.article_details_change_them;
      CheckBox articleDetailsChangeThem = rootView.findViewById(id);
      if (articleDetailsChangeThem == null) {
        break missingId;
      }

      id = R.id.article_details_function_layout;
      LinearLayout articleDetailsFunctionLayout = rootView.findViewById(id);
      if (articleDetailsFunctionLayout == null) {
        break missingId;
      }

      id = R.id.article_details_last;
      TextView articleDetailsLast = rootView.findViewById(id);
      if (articleDetailsLast == null) {
        break missingId;
      }

      id = R.id.article_details_list;
      TextView articleDetailsList = rootView.findViewById(id);
      if (articleDetailsList == null) {
        break missingId;
      }

      id = R.id.article_details_next;
      TextView articleDetailsNext = rootView.findViewById(id);
      if (articleDetailsNext == null) {
        break missingId;
      }

      id = R.id.article_details_progress;
      AppCompatSeekBar articleDetailsProgress = rootView.findViewById(id);
      if (articleDetailsProgress == null) {
        break missingId;
      }

      id = R.id.article_details_refresh_view;
      SmartRefreshLayout articleDetailsRefreshView = rootView.findViewById(id);
      if (articleDetailsRefreshView == null) {
        break missingId;
      }

      id = R.id.article_details_sub_title;
      TextView articleDetailsSubTitle = rootView.findViewById(id);
      if (articleDetailsSubTitle == null) {
        break missingId;
      }

      id = R.id.article_details_title_layout;
      LinearLayout articleDetailsTitleLayout = rootView.findViewById(id);
      if (articleDetailsTitleLayout == null) {
        break missingId;
      }

      id = R.id.article_details_tool_bar;
      CustomToolbar articleDetailsToolBar = rootView.findViewById(id);
      if (articleDetailsToolBar == null) {
        break missingId;
      }

      id = R.id.article_details_web_view;
      CustomWebView articleDetailsWebView = rootView.findViewById(id);
      if (articleDetailsWebView == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once every child id was found. baseContainer and
      // rootView end up as the same object.
      ConstraintLayout baseContainer = (ConstraintLayout) rootView;

      return new ArticleDetailsBinding((ConstraintLayout) rootView, articleDetailsBookTitle,
          articleDetailsChangeThem, articleDetailsFunctionLayout, articleDetailsLast,
          articleDetailsList, articleDetailsNext, articleDetailsProgress, articleDetailsRefreshView,
          articleDetailsSubTitle, articleDetailsTitleLayout, articleDetailsToolBar,
          articleDetailsWebView, baseContainer);
    }
    // getResourceName turns the int id into its full resource name, of the form package:id/entry,
    // so the message names the view rather than a bare number. Only the first absent id in lookup
    // order is reported, even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
