/*
 * Declares conversion-screen callbacks: a count model, a success flag with an Intent, content
 * lists in plain and paged forms, and a list of skill sorts.
 */
package app.mvp.view;

import android.content.Intent;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.ConversionContentMode;
import com.rennevio.ygproject.mode.ConversionCountMode;
import com.rennevio.ygproject.mode.ConversionSkillSort;

import java.util.ArrayList;

public interface ConversionView extends IView {

    void showConversionCount(ConversionCountMode pointDetailMode);

    /**
     * The Intent travels with the success flag, so callers can hand the view data along with the
     * outcome.
     */
    void onConversionResult(boolean success, Intent intent);

    /**
     * This differs from showConversionContents only by the extra isNext flag.
     */
    void showConversionContentsPage(ArrayList<ConversionContentMode> list, boolean isNext);

    void showConversionContents(ArrayList<ConversionContentMode> conversionContentModes);

    void showConversionSkills(ArrayList<ConversionSkillSort> list);
}
