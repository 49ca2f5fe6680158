/*
 * Holds static helpers that each take a FeelingView. Every body is empty, so none of them reads
 * the view or its list and calls return immediately.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.FeelProblemMode;

import java.util.ArrayList;

// No-op handlers for FeelingView callbacks.
public final class FeelingViewUtils {

    public static void applyProblemList(FeelingView view, ArrayList list) {
    }

    public static void applyFeelingList(FeelingView view, ArrayList list) {
    }

    public static void applyLabelList(FeelingView view, ArrayList list) {
    }

    public static void applyProblemDetail(FeelingView view, FeelProblemMode problemMode) {
    }

    public static void applyTopicList(FeelingView view, ArrayList list) {
    }

    /**
     * clearFeeling takes only the view and, with an empty body, changes nothing.
     */
    public static void clearFeeling(FeelingView view) {
    }
}
