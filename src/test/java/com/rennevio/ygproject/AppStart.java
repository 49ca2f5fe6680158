package com.rennevio.ygproject;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): runs the app under Robolectric against the server stand-in from the
 * manifest's launcher activity, follows each screen that a screen opens, and prints each screen's
 * name and texts and writes a PNG of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 1; next != null && i <= 10; i++) {
            Activity screen = follow(next);
            // The server's answers and the screens' timers (the splash waits 2 s).
            settle(1500);
            advance(3000);
            settle(500);
            String name = screen.getClass().getSimpleName();
            System.out.println("=== " + i + ". " + name + " ===");
            System.out.print(texts(screen.getWindow().getDecorView()));
            screenshot(screen, i + "-" + name);
            next = nextStarted();
        }
    }
}
