/*
 * Animates a view's translationY from one value to another over 100 milliseconds; both methods
 * build the same single-property ObjectAnimator and start it at once.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimUtils {
    public static void animateTranslationY(View view, float from, float to) {
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY",
                from, to);
        // The animator is neither kept nor returned, so callers have no handle to cancel it or
        // listen for its end.
        ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslationY)
                .setDuration(100)
                .start();
    }

    public static void animateTranslationYSlide(View view, float from, float to) {
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat("translationY",
                from, to);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslationY)
                .setDuration(100)
                .start();
    }
}
