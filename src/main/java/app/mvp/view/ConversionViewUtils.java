/*
 * Holds static helpers that each take a ConversionView. All bodies are empty and return at once,
 * and the raw ArrayList parameters accept lists of any element type.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.ConversionCountMode;

import java.util.ArrayList;

// No-op handlers for ConversionView callbacks.
public final class ConversionViewUtils {

    public static void applyConversionCount(ConversionView view, ConversionCountMode countMode) {
    }

    public static void applyConversionContents(ConversionView view, ArrayList list) {
    }

    /**
     * hasNextPage is accepted but never read, like every other argument in this class.
     */
    public static void applyConversionContentsPage(ConversionView view, ArrayList list, boolean hasNextPage) {
    }

    public static void applyConversionSkills(ConversionView view, ArrayList list) {
    }
}
