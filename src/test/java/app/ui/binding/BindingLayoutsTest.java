/*
 * Inflates every view binding class in app.ui.binding that has a static inflate(LayoutInflater,
 * ViewGroup, boolean). A failure shows that a layout lacks a view the binding expects or has one
 * of another class. The classes are found by listing the directory that holds
 * ActivityLoadBinding's class file. Errors thrown inside inflate are collected, so one run reports
 * every broken binding at once. The count check makes the test fail if the scan finds too few
 * bindings to inflate.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Every screen binding inflates its layout and finds each view it binds, of its class. */
    @Test
    public void everyBindingFindsItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // new File(URI) accepts only a file: URI, so this works while the classes are loaded from
        // a directory and throws if they come from a jar.
        File dir = new File(ActivityLoadBinding.class.getResource("ActivityLoadBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // "ActivityLoadBinding.class" becomes "app.ui.binding.ActivityLoadBinding".
            Class<?> cls = Class.forName("app.ui.binding." + name.replace(".class", ""));
            Method inflate;
            try {
                inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException e) {
                // An included layout's binding: bound through the layout that includes it.
                continue;
            }
            try {
                // inflate is static, so the receiver is null. With attachToParent false the root
                // gets the FrameLayout's layout params but is not added to it. Only exceptions
                // thrown inside inflate arrive wrapped in InvocationTargetException; anything else
                // ends the test at once.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity), false);
                assertTrue(binding.getRoot() != null);
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(cls.getSimpleName() + ": " + e.getCause());
            }
        }
        // Comparing with "" makes the assertion message list every failure, one per line.
        assertEquals("", String.join("\n", failures));
        assertTrue(inflated > 40);
    }
}
